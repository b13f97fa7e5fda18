package com.ralrelio.xiaodupi.controller.main.level.game;

/**
 * The game screen for games whose package url asks for orientation=landscape
 * (GameLoadingActivity); the manifest holds it in landscape, the rest is GameActivity.
 */
public class GameLandscapeActivity extends GameActivity {
}
