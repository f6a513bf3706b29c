/*
 * Tests the Deathcore mod end to end against stub Minecraft and Fabric classes: deaths and ticks
 * are fired through the event invokers, commands run through a brigadier dispatcher, and the
 * sidebar objective is read back from the scoreboard. The mod is initialized once for the whole
 * class, after the config file is deleted, so it writes its defaults and registers its commands
 * into the shared static DISPATCHER. Each test gets its own server and scoreboard, but the display
 * limit is set through static DeathcoreConfig methods, so tests that read the sidebar set the
 * limit themselves.
 */
package com.yu.deathcore;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeathcoreTest {
    static final Path CONFIG = Path.of("config/deathcore.json");
    /**
     * Static so that the commands registered once in start() serve every test.
     */
    static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    final MinecraftServer server = new MinecraftServer();
    final class_269 scoreboard = server.method_3845();
    /**
     * Last feedback text sent by a command; it keeps the previous value if a command sends none.
     */
    String answer;

    @BeforeAll
    static void start() throws Exception {
        // Deleting the file first makes the mod write its defaults, which the assertion below
        // checks.
        Files.deleteIfExists(CONFIG);
        new Deathcore().onInitialize();
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
        assertTrue(Files.readString(CONFIG).contains("\"display_limit\": 3"));
    }

    /**
     * The player goes into the online list before any death fires, and each death uses a null
     * damage source.
     */
    class_3222 join(String name, int deaths) {
        class_3222 player = new class_3222(name, server);
        server.method_3760().method_14571().add(player);
        for (int i = 0; i < deaths; i++) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().accept(player, null);
        }
        return player;
    }

    void tick() {
        // Runs enough end-of-tick events that any tick-driven sidebar refresh has happened before
        // the assertions.
        for (int i = 0; i < 100; i++) {
            ServerTickEvents.END_SERVER_TICK.invoker().accept(server);
        }
    }

    /**
     * Gives the sidebar title plus " name=score" for each given player with a score, in argument
     * order. It throws NullPointerException if the sidebar slot is empty.
     */
    String sidebar(class_3222... players) {
        class_266 display = scoreboard.method_1189(class_8646.field_45157);
        String text = display.method_1114().string();
        for (class_3222 player : players) {
            class_9013 score = scoreboard.method_55430(player, display);
            text += score == null ? "" : " " + player.method_5820() + "=" + score.method_55397();
        }
        return text;
    }

    String run(String command, int level) {
        // The level becomes the source's permission level, and its feedback is captured into
        // answer.
        DISPATCHER.execute(command, new class_2168(level, text -> answer = text));
        return answer;
    }

    @Test
    void configIsReadOrFallsBackToThree() throws Exception {
        Files.writeString(CONFIG, "{\"display_limit\": 5}");
        DeathcoreConfig.load();
        assertEquals(5, DeathcoreConfig.getDisplayLimit());
        // Unparseable JSON must fall back to 3 and not keep the earlier 5.
        Files.writeString(CONFIG, "not json {");
        DeathcoreConfig.load();
        assertEquals(3, DeathcoreConfig.getDisplayLimit());
    }

    @Test
    void onlyPlayerDeathsCount() {
        // A non-player death must not create the total objective.
        ServerLivingEntityEvents.AFTER_DEATH.invoker().accept(new class_1309(), null);
        assertNull(scoreboard.method_1170("deathcore_total"));
        var alex = join("Alex", 2);
        assertEquals(2, scoreboard.method_55430(alex, scoreboard.method_1170("deathcore_total")).method_55397());
    }

    @Test
    void sidebarShowsTopOnlinePlayers() {
        DeathcoreConfig.setDisplayLimit(3);
        var alex = join("Alex", 3);
        var steve = join("Steve", 2);
        var notch = join("Notch", 0);
        tick();
        // With limit 3 and deaths 3, 2 and 0, the title counts 2 and Notch gets no sidebar score.
        assertEquals("§c死亡榜 §f(2名) Alex=3 Steve=2", sidebar(alex, steve, notch));
        DeathcoreConfig.setDisplayLimit(2);
        // No tick runs before the check, so the death itself must refresh with limit 2:
        // Herobrine=4 and Alex=3 stay, and Steve drops out.
        var herobrine = join("Herobrine", 4);
        assertEquals("§c死亡榜 §f(2名) Herobrine=4 Alex=3", sidebar(herobrine, alex, steve));
        // Limit 0 leaves only the title, with no player score.
        DeathcoreConfig.setDisplayLimit(0);
        tick();
        assertEquals("§c死亡榜 §f(隐藏)", sidebar(alex));
    }

    @Test
    void setlimitSavesAndRefreshes() throws Exception {
        var alex = join("Alex", 2);
        var steve = join("Steve", 1);
        tick();
        // The reply, the saved file and the sidebar all reflect limit 1 without another tick.
        assertEquals("§a死亡榜显示人数已设置为: 1", run("deathcore setlimit 1", 4));
        assertTrue(Files.readString(CONFIG).contains("\"display_limit\": 1"));
        assertEquals("§c死亡榜 §f(1名) Alex=2", sidebar(alex, steve));
        // 16 is out of range and level 1 fails the requirement, so the stub dispatcher rejects
        // both.
        assertThrows(IllegalArgumentException.class, () -> run("deathcore setlimit 16", 4));
        assertThrows(IllegalArgumentException.class, () -> run("deathcore setlimit 2", 1));
    }

    @Test
    void reloadRefreshesAndAnswers() {
        var alex = join("Alex", 1);
        // After the sidebar is hidden, limit 2 is set without a tick, so only the reload brings
        // Alex back.
        DeathcoreConfig.setDisplayLimit(0);
        tick();
        DeathcoreConfig.setDisplayLimit(2);
        assertEquals("§a死亡榜已刷新", run("deathcore reload", 4));
        assertEquals("§c死亡榜 §f(1名) Alex=1", sidebar(alex));
    }
}
