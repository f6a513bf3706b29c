/*
 * Whenever a server player dies, this adds one to that player's deathcore_total score, creating
 * the objective on the first death, and then asks DeathDisplayUpdater for an immediate refresh.
 * DeathDisplayUpdater reads these totals but never writes them.
 */
package com.yu.deathcore;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_2561;
import net.minecraft.class_274;
import net.minecraft.class_3222;

/**
 * 玩家死亡事件监听器
 * 当玩家死亡时，自动将其死亡计数加入总死亡计分项
 */
public class DeathEventListener {

    /**
     * This must equal TOTAL_OBJECTIVE in DeathDisplayUpdater, or the updater finds no objective
     * and stops early.
     */
    private static final String TOTAL_DEATH_OBJECTIVE = "deathcore_total";
    
    public static void register() {
        // 注册玩家死亡事件监听器
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Other living entities fire this event too, and they are ignored.
            if (entity instanceof class_3222 player) {
                // 玩家死亡后，将其计数加入总死亡计分项
                addDeathToTotalScoreboard(player);
            }
        });
        
        Deathcore.LOGGER.info("已注册死亡事件监听器");
    }
    
    /**
     * 将玩家的本次死亡计入总死亡计分项
     */
    private static void addDeathToTotalScoreboard(class_3222 player) {
        var server = player.method_51469().method_8503();
        if (server == null) return;
        
        var scoreboard = server.method_3845();
        
        // 获取或创建总死亡计分项
        var totalObjective = scoreboard.method_1170(TOTAL_DEATH_OBJECTIVE);
        if (totalObjective == null) {
            totalObjective = scoreboard.method_1168(
                TOTAL_DEATH_OBJECTIVE,
                class_274.field_1468,
                class_2561.method_43470("Total Deaths"),
                class_274.class_275.field_1472,
                false,
                null
            );
        }
        
        // 获取或创建玩家的总死亡分数
        var totalScore = scoreboard.method_1180(player, totalObjective);
        
        // 每次死亡+1
        totalScore.method_55413();
        // The refresh runs after the increment, so the new total is included in the ranking. If no
        // tick has stored the server yet, the next interval picks the change up.
        DeathDisplayUpdater.forceUpdate();

        Deathcore.LOGGER.debug("玩家 {} 死亡，当前总死亡数: {}", player.method_5820(), totalScore.method_55409());
    }
}
