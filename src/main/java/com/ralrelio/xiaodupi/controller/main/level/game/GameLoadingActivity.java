/*
 * Loading screen shown before a level game starts: it reports progress and status text while the
 * base class initializes, downloads and unzips the game. It then opens the game activity and
 * closes itself. The overrides each call the base step first and then update tvTips. startGame
 * chooses the portrait or landscape activity from the game URL and forwards the launch extras.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;

import unnamed.R;
import unnamed.BaseGameActivity;
import unnamed.ShareManager;
import unnamed.LoginPlatform;

public class GameLoadingActivity extends BaseGameActivity
{
    @BindView( R.id.loading_percent_text )
    TextView loadingText;
    @BindView( R.id.tv_tips )
    TextView tvTips;
    //关卡完成条件
    private String finishCondition;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_level_game_loading;
    }

    @Override
    protected void updateProgressView( float percent )
    {
        // The percent is formatted by the base class's format before display.
        loadingText.setText( format.format( percent ) );
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        // Read before super.onCreate, so the field is already set when the base class's setup
        // runs.
        finishCondition = getIntent().getStringExtra( "FinishCondition" );
        super.onCreate( savedInstanceState );
    }

    @Override
    protected void initGameEnvironment()
    {
        super.initGameEnvironment();
        tvTips.setText( "游戏初始化" );
    }

    @Override
    protected void downloadAndUnzipGame( File localGameFile , String localGameFileString )
    {
        super.downloadAndUnzipGame( localGameFile , localGameFileString );
        tvTips.setText( "游戏下载中" );
    }

    @Override
    protected void startGame()
    {
        // The cast fixes which setShareInfo overload receives the null.
        ShareManager.getShareService().setShareInfo( (LoginPlatform) null );

        Class gameActivityClass = GameActivity.class;
        Uri uri = Uri.parse( gameVersionUrl );
        // Only the exact value "landscape" switches the activity. For example,
        // ?orientation=landscape opens GameLandscapeActivity, while a missing or different value
        // keeps GameActivity.
        if ( uri.getQueryParameter( "orientation" ) != null && uri.getQueryParameter( "orientation" ).equals( "landscape" ) )
        {
            gameActivityClass = GameLandscapeActivity.class;
        }
        Intent intent = new Intent( this , gameActivityClass );
        // ShareUrl, H5GameName and IsTest are copied from this activity's own intent; IsTest
        // defaults to false when absent.
        intent.putExtra( "LevelGameFilePath" , gameVersionFileString );
        intent.putExtra( "FinishCondition" , finishCondition );
        intent.putExtra( "ShareUrl" , getIntent().getStringExtra( "ShareUrl" ) );
        intent.putExtra( "H5GameName" , getIntent().getStringExtra( "H5GameName" ) );
        intent.putExtra( "IsTest" , getIntent().getBooleanExtra( "IsTest" , false ) );
        startActivity( intent );
        // Finishing after startActivity removes the loading screen from the back stack, so Back
        // does not return to it.
        finish();
    }
}
