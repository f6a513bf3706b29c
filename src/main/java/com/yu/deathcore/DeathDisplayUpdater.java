/*
 * Every 100 server ticks, and whenever forceUpdate is called, this rebuilds a display objective
 * that lists only the top N online players by their deathcore_total score, with N read from
 * DeathcoreConfig. The tick callback stores the server in a static field, so forceUpdate does
 * nothing until the first tick has run. Each update reads the totals, sorts them from most deaths
 * to fewest, writes the leading entries, removes holders not in that set and puts the shown count
 * in the title. A limit of zero or less clears every entry and marks the title hidden.
 */
package com.yu.deathcore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3222;
import net.minecraft.class_8646;
import net.minecraft.class_9013;
import net.minecraft.class_9015;
import net.minecraft.server.MinecraftServer;

/**
 * 定时检测死亡数据并更新“仅显示前N名”的排行榜计分项。
 */
public class DeathDisplayUpdater {

    private static final String TOTAL_OBJECTIVE = "deathcore_total";
    private static final String DISPLAY_OBJECTIVE = "deathcore_display";

    /**
     * Set only inside the tick callback, so it stays null before the first server tick, and
     * forceUpdate checks for that.
     */
    private static MinecraftServer server;
    /**
     * The counter climbs from 1 to UPDATE_INTERVAL and then resets, so with 100 an update runs on
     * every 100th end-of-tick callback.
     */
    private static int tickCounter = 0;
    private static final int UPDATE_INTERVAL = 100;

    public static void startUpdater() {
        ServerTickEvents.END_SERVER_TICK.register(s -> {
            server = s;
            tickCounter++;
            if (tickCounter >= UPDATE_INTERVAL) {
                tickCounter = 0;
                updateDisplayScoreboard(server);
            }
        });
        Deathcore.LOGGER.info("已启动死亡榜单更新器，每{} tick更新一次", UPDATE_INTERVAL);
    }

    private static void updateDisplayScoreboard(MinecraftServer server) {
        if (server == null) {
            return;
        }

        class_269 scoreboard = server.method_3845();
        class_266 totalObjective = scoreboard.method_1170(TOTAL_OBJECTIVE);
        // There is nothing to rank until DeathEventListener creates this objective on the first
        // player death.
        if (totalObjective == null) {
            return;
        }

        class_266 displayObjective = scoreboard.method_1170(DISPLAY_OBJECTIVE);
        if (displayObjective == null) {
            // The display objective is created lazily; its title is replaced at the end of every
            // update.
            displayObjective = scoreboard.method_1168(
                    DISPLAY_OBJECTIVE,
                    class_274.field_1468,
                    class_2561.method_43470("§c死亡榜"),
                    class_274.class_275.field_1472,
                    false,
                    null
            );
        }

        // Binds the display objective to the slot given by class_8646.field_45157 on every run,
        // not only when it is created.
        scoreboard.method_1158(class_8646.field_45157, displayObjective);

        int displayLimit = DeathcoreConfig.getDisplayLimit();
        if (displayLimit <= 0) {
            removeAllDisplayScores(scoreboard, displayObjective);
            displayObjective.method_1121(class_2561.method_43470("§c死亡榜 §f(隐藏)"));
            return;
        }

        List<PlayerDeathEntry> ranking = new ArrayList<>();
        // Only players who are online are ranked, so an offline player's entry is dropped from the
        // display by removeStaleDisplayScores.
        for (class_3222 player : server.method_3760().method_14571()) {
            int deaths = getTotalScore(scoreboard, player, totalObjective);
            // Players with no total score get 0 from getTotalScore, so they and zero-death players
            // are left out.
            if (deaths > 0) {
                ranking.add(new PlayerDeathEntry(player.method_5820(), deaths));
            }
        }

        // Sorts from most deaths to fewest, and List.sort is stable. Example: totals C=7, A=5,
        // B=2, D=2 with limit 3 give C, A, B when B comes before D in the online list.
        ranking.sort((a, b) -> Integer.compare(b.deaths, a.deaths));
        // The count never exceeds the number of ranked players. Example: limit 3 with 2 ranked
        // players gives count 2, and the title shows (2名).
        int count = Math.min(displayLimit, ranking.size());

        // Holds the names written in this round; every other holder with a display entry is
        // treated as stale.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < count; i++) {
            PlayerDeathEntry entry = ranking.get(i);
            shown.add(entry.name);
            // Gets or creates the holder's display entry and overwrites its value, so it mirrors
            // the total rather than adding to it.
            scoreboard.method_1180(class_9015.method_55422(entry.name), displayObjective).method_55410(entry.deaths);
        }

        removeStaleDisplayScores(scoreboard, displayObjective, shown);
        displayObjective.method_1121(class_2561.method_43470("§c死亡榜 §f(" + count + "名)"));
        Deathcore.LOGGER.debug("已更新死亡榜单，显示 {} 名玩家", count);
    }

    private static int getTotalScore(class_269 scoreboard, class_3222 player, class_266 objective) {
        class_9013 score = scoreboard.method_55430(player, objective);
        return score == null ? 0 : score.method_55397();
    }

    /**
     * Matches holders by name against keep and removes only those that have an entry in the
     * display objective; other objectives are untouched.
     */
    private static void removeStaleDisplayScores(class_269 scoreboard, class_266 displayObjective, Set<String> keep) {
        Collection<class_9015> holders = scoreboard.method_1178();
        if (holders == null) {
            return;
        }

        for (class_9015 holder : holders) {
            String name = holder.method_5820();
            if (!keep.contains(name) && scoreboard.method_55430(holder, displayObjective) != null) {
                scoreboard.method_1155(holder, displayObjective);
            }
        }
    }

    /**
     * The same scan without a keep set, used when the limit is zero or below.
     */
    private static void removeAllDisplayScores(class_269 scoreboard, class_266 displayObjective) {
        Collection<class_9015> holders = scoreboard.method_1178();
        if (holders == null) {
            return;
        }
        for (class_9015 holder : holders) {
            if (scoreboard.method_55430(holder, displayObjective) != null) {
                scoreboard.method_1155(holder, displayObjective);
            }
        }
    }

    /**
     * Runs an update at once without touching the tick counter. It is called by the death listener
     * and both commands, and does nothing before the first tick.
     */
    public static void forceUpdate() {
        if (server != null) {
            updateDisplayScoreboard(server);
        }
    }

    private record PlayerDeathEntry(String name, int deaths) {
    }
}
