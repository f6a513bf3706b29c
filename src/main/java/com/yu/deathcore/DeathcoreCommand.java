/*
 * Registers /deathcore for sources that pass a level-2 permission check. It has two subcommands:
 * setlimit stores a new top-N count through DeathcoreConfig, which writes it to disk, and reload
 * only forces a leaderboard refresh. Both call DeathDisplayUpdater.forceUpdate, so the change
 * shows without waiting for the interval.
 */
package com.yu.deathcore;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.class_12087;
import net.minecraft.class_12094;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * 死亡命令系统
 */
public class DeathcoreCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("deathcore")
                .requires(source -> source.method_75037().hasPermission(new class_12087.class_12089(class_12094.method_75027(2))))
                .then(class_2170.method_9247("setlimit")
                    .then(class_2170.method_9244("count", IntegerArgumentType.integer(0, 15))
                        .executes(context -> {
                            // Brigadier rejects values outside 0 to 15 before this runs. A value
                            // of 0 hides the board, and setDisplayLimit clamps the value again
                            // anyway.
                            int count = IntegerArgumentType.getInteger(context, "count");
                            DeathcoreConfig.setDisplayLimit(count);
                            
                            context.getSource().method_9226(
                                () -> class_2561.method_43470("§a死亡榜显示人数已设置为: " + count),
                                true
                            );
                            
                            // 立即更新显示
                            DeathDisplayUpdater.forceUpdate();
                            // Returns 1 as the success count.
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("reload")
                    .executes(context -> {
                        // This does not re-read the config file, so a hand-edited display_limit is
                        // not picked up by this command.
                        DeathDisplayUpdater.forceUpdate();
                        context.getSource().method_9226(
                            () -> class_2561.method_43470("§a死亡榜已刷新"),
                            true
                        );
                        return 1;
                    })
                )
        );
    }
}
