/*
 * Runs at mod start: it loads the display limit before anything reads it, then registers the death
 * listener, the periodic leaderboard updater and the /deathcore command.
 */
package com.yu.deathcore;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Deathcore implements ModInitializer {
    public static final String MOD_ID = "deathcore";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Deathcore...");
        
        // 加载配置
        DeathcoreConfig.load();
        
        // 注册死亡事件监听器
        DeathEventListener.register();
        
        // 启动死亡计分项自动更新器
        DeathDisplayUpdater.startUpdater();
        
        // 注册命令
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Runs when the callback fires, not directly inside onInitialize.
            DeathcoreCommand.register(dispatcher);
        });
        
        // Logged after load, so this is the value from the file, or 3 if the file was missing or
        // could not be read.
        LOGGER.info("Deathcore Mod 加载完成！默认显示人数限制: {}", DeathcoreConfig.getDisplayLimit());
    }
}
