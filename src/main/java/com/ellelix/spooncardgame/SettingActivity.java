/*
 * Settings panel with a sound toggle and entries for rules, rating and exit. onCreate binds the
 * views and sizes and styles them through bindControl, which calls setControl and then setFont. It
 * then loads the checkbox from the stored sound setting and routes every tap to onClick. onClick
 * accepts at most one tap per second. The sound row and the checkbox both flip the stored value,
 * rules opens GameRulesActivity, and exit closes this screen and posts message 321 to
 * DashboardActivity's handler when that handler exists.
 */
package com.ellelix.spooncardgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelix.spooncardgame.game_utility.FontTypeFace;
import com.ellelix.spooncardgame.game_utility.GameMusic;
import com.ellelix.spooncardgame.game_utility.PreferenceData;
import com.ellelix.spooncardgame.game_utility.ScreenSize;

public class SettingActivity extends Activity implements View.OnClickListener {

    PreferenceData preff;

    FrameLayout frmTitle,frmSound,frmRule,frmRate,frmExit;
    TextView tvTitle,tvSound,tvRule,tvRate,tvExit;
    ImageView btnClose,ivBack,ivRule,ivRate,ivExit;
    CheckBox chkSound;
    LinearLayout llContent;
    private int imageWidth, imageHeight;
    /**
     * Time of the last accepted tap from SystemClock.elapsedRealtime; it starts at zero, so the
     * first tap is measured from device boot and passes.
     */
    private long lastClick=0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.from_lefttoright, R.anim.none);
        ScreenSize.getInst(this);
        FontTypeFace.getInst(this);
        preff = PreferenceData.getInst(this);
        GameMusic.getInst(this);
        bindControl();
        chkSound.setChecked(preff.getSound());
        btnClose.setOnClickListener(this);
        frmSound.setOnClickListener(this);
        chkSound.setOnClickListener(this);
        frmRule.setOnClickListener(this);
        frmRate.setOnClickListener(this);
        frmExit.setOnClickListener(this);
    }
    private void bindControl(){
        ivBack=(ImageView)findViewById(R.id.ivSettingBack);
        llContent=(LinearLayout)findViewById(R.id.settingcontentholder);
        frmTitle=(FrameLayout)findViewById(R.id.frmsettingtitle);
        btnClose=(ImageView)findViewById(R.id.btnsettingclose);
        tvTitle=(TextView)findViewById(R.id.tvsettingtitle);

        frmSound=(FrameLayout)findViewById(R.id.frmSound);
        tvSound=(TextView)findViewById(R.id.tvSound);
        chkSound=(CheckBox) findViewById(R.id.chksnd);
        frmRule=(FrameLayout)findViewById(R.id.frmHTP);
        tvRule=(TextView)findViewById(R.id.tvHTP);
        ivRule=(ImageView) findViewById(R.id.ivHTP);
        frmRate=(FrameLayout)findViewById(R.id.frmRT);
        tvRate=(TextView)findViewById(R.id.tvRT);
        ivRate=(ImageView) findViewById(R.id.ivRT);
        frmExit=(FrameLayout)findViewById(R.id.frmExit);
        tvExit=(TextView)findViewById(R.id.tvExit);
        ivExit=(ImageView) findViewById(R.id.ivExit);
        setControl();
    }


    private void setControl() {

        FrameLayout.LayoutParams frm=new FrameLayout.LayoutParams(ScreenSize.getWidth(900),FrameLayout.LayoutParams.MATCH_PARENT);
        ivBack.setLayoutParams(frm);
        int p = ScreenSize.getWidth(10);
        llContent.setPadding(p, p, 0, 0);
        getSize(80,80);
        FrameLayout.LayoutParams frm1 = new FrameLayout.LayoutParams(imageWidth,
                imageHeight, Gravity.LEFT|Gravity.CENTER_VERTICAL);
        btnClose.setLayoutParams(frm1);
        FrameLayout.LayoutParams frm2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT|Gravity.CENTER_VERTICAL);
        frm2.leftMargin=ScreenSize.getWidth(60);
        tvTitle.setLayoutParams(frm2);

         getSize(380,120);
        // One LayoutParams object is shared by all four rows, so changing it changes every row.
        // getSize(380,120) on a 1280-wide screen gives 380 by 120, plus the scaled top gap.
        LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(imageWidth,imageHeight);
        llp.topMargin=ScreenSize.getWidth(10);
        frmSound.setLayoutParams(llp);
        frmRule.setLayoutParams(llp);
        frmRate.setLayoutParams(llp);
        frmExit.setLayoutParams(llp);

        p = ScreenSize.getWidth(20);
        frmSound.setPadding(p,0,p,0);
        frmRule.setPadding(p,0,p,0);
        frmRate.setPadding(p,0,p,0);
        frmExit.setPadding(p,0,p,0);

        getSize(75,75);
        // The same right-aligned params, square in reference units, serve the checkbox and the
        // three row icons.
        FrameLayout.LayoutParams frm3 = new FrameLayout.LayoutParams(imageWidth,
                imageHeight, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        frm3.topMargin=ScreenSize.getWidth(1);
        chkSound.setLayoutParams(frm3);
        ivRule.setLayoutParams(frm3);
        ivRate.setLayoutParams(frm3);
        ivExit.setLayoutParams(frm3);

        setFont();
    }

    private void setFont(){
        tvTitle.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvTitle,17);
        tvSound.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvSound,10);
        tvRule.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvRule,10);
        tvExit.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvExit,10);
        tvRate.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvRate,10);
    }
    /**
     * Scales the width against a 1280-wide reference screen using ScreenSize.sw and keeps the
     * width:height ratio; with sw at 640, getSize(80,80) gives 40 by 40.
     */
    private void getSize(int width,int height){
        imageWidth=ScreenSize.sw*width/1280;
        imageHeight=imageWidth*height/width;
    }

    @Override
    public void onClick(View v) {
        // Taps less than 1000 ms after the last accepted one are dropped. lastClick only moves
        // when a tap is accepted, so a steady stream of fast taps lets about one through per
        // second.
        if(SystemClock.elapsedRealtime()-lastClick>=1000){

            GameMusic.clickSound();
            if(v==btnClose){
                finish();
            }else if(v==frmSound){
               setChecked();
            }else if(v==chkSound){
                setChecked();
            }else if(v==frmRule){
                Intent i = new Intent(this,GameRulesActivity.class);
                startActivity(i);
                finish();
            }else if(v==frmRate){

            }else if(v==frmExit){
                // Finishes first, then sends 321 to the dashboard handler when it is set; with no
                // handler, only this screen closes.
                finish();
                if (DashboardActivity.mHandler != null) {
                    Message m = new Message();
                    m.what = 321;
                    DashboardActivity.mHandler.sendMessage(m);
                }
            }
            lastClick=SystemClock.elapsedRealtime();
        }else if(v==chkSound){
            // A dropped tap has flipped the checkbox already; it is put back to the stored value.
            chkSound.setChecked(preff.getSound());
        }
    }


    /**
     * Reads the stored sound flag and writes its opposite to both the checkbox and the preference,
     * so repeated calls alternate it.
     */
    private void setChecked(){
        boolean b= preff.getSound();
        chkSound.setChecked(!b);
        preff.setSound(!b);
    }

    /**
     * Set right after super.finish() so that leaving slides out with to_righttoleft.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.to_righttoleft);
    }
}
