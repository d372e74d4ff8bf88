/*
 * Shows a centred splash image for three seconds, then opens DashboardActivity and closes itself.
 * onCreate sizes the image from the screen width and posts the delayed launch on launcherHandler.
 * finish and onDestroy both call destroyHandler, which drops that pending launch, so leaving early
 * starts nothing.
 */
package com.ellelix.spooncardgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellelix.spooncardgame.game_utility.ScreenSize;

public class GameSplashActivity extends Activity {

    ImageView splashImage;
    int imageWidth,imageHeight;



    Handler launcherHandler;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_splash_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.zoom_in,R.anim.none); // To animate the activity
        ScreenSize.getInst(this);
        splashImage=(ImageView)findViewById(R.id.ivsplashtext);
        getSize(1280,720);
        FrameLayout.LayoutParams frm=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.CENTER);
        splashImage.setLayoutParams(frm);



        launcherHandler = new Handler();
        launcherHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(GameSplashActivity.this, DashboardActivity.class);
                startActivity(i);
                finish();
            }
        }, 3000
        );

    }

    /**
     * Scales the width against a 1280-wide reference and keeps the width:height ratio. With
     * ScreenSize.sw at 1920, getSize(1280,720) gives 1920 by 1920*720/1280 = 1080.
     */
    private void getSize(int width,int height){
        imageWidth=ScreenSize.sw*width/1280;
        imageHeight=imageWidth*height/width;
    }


    /**
     * Nulling the handler after clearing it makes the second call, from onDestroy after finish, do
     * nothing.
     */
    private void destroyHandler() {
        if (launcherHandler != null) {
            launcherHandler.removeCallbacksAndMessages(null);
            launcherHandler=null;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        destroyHandler();
    }
    public void finish() {
        super.finish();
        destroyHandler();
    }
}
