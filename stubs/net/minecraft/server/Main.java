// Stand-in for a Fabric dedicated server: loads the mod, then runs console lines from standard input.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.Scanner;
import java.util.function.ToIntFunction;

public class Main {
    public static void main(String[] args) throws Exception {
        // Only the first main entrypoint in fabric.mod.json runs, while Fabric Loader runs every
        // one.
        String entrypoint = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);

        MinecraftServer server = new MinecraftServer();
        class_269 scoreboard = server.method_3845();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.split(" ");
            switch (words[0]) {
                case "join" -> server.method_3760().method_14571().add(new class_3222(words[1], server));
                case "kill" -> ServerLivingEntityEvents.AFTER_DEATH.invoker().accept(server.method_3760().method_14571()
                        .stream().filter(p -> p.method_5820().equals(words[1])).findFirst().orElseThrow(), null);
                // Ticks happen only when asked for, not on a timer.
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        ServerTickEvents.END_SERVER_TICK.invoker().accept(server);
                    }
                }
                // Prints every holder with a score, while Minecraft's sidebar shows at most
                // fifteen.
                case "sidebar" -> {
                    class_266 objective = scoreboard.method_1189(class_8646.field_45157);
                    if (objective != null) {
                        System.out.println(objective.method_1114().string());
                        ToIntFunction<class_9015> score = holder -> scoreboard.method_55430(holder, objective).method_55397();
                        scoreboard.method_1178().stream().filter(holder -> scoreboard.method_55430(holder, objective) != null)
                                .sorted(Comparator.comparingInt(score).reversed())
                                .forEach(holder -> System.out.println(holder.method_5820() + " " + score.applyAsInt(holder)));
                    }
                }
                default -> {
                    try {
                        // Other lines run as commands at level 4, and errors print only their
                        // message.
                        dispatcher.execute(line, new class_2168(4, System.out::println));
                    } catch (IllegalArgumentException e) {
                        System.out.println(e.getMessage());
                    }
                }
            }
        }
    }
}
