/*
 * End-of-game result screen. onCreate calls AddClass.initializeAdd when a network is connected,
 * stops any playing music, and sizes and styles the views. It then reads the isWin extra to play
 * the win or lose sound and fill in the title, the chips won or lost, and the stored chip total.
 * Back is ignored, so the only ways out are Exit and Continue, which send code 200 or 100 to
 * PlayingActivity's handler and then finish. Taps are limited to one per second.
 */
package com.ellelix.spooncardgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelix.spooncardgame.game_utility.AddClass;
import com.ellelix.spooncardgame.game_utility.FontTypeFace;
import com.ellelix.spooncardgame.game_utility.GameMusic;
import com.ellelix.spooncardgame.game_utility.MyNumberFormat;
import com.ellelix.spooncardgame.game_utility.PreferenceData;
import com.ellelix.spooncardgame.game_utility.ScreenSize;
import com.ellelix.spooncardgame.game_utility.logger;

public class WinActivity extends Activity implements View.OnClickListener {

    String TAG="Win Activity";
    TextView tvTitle,tvnm,tvWinChip,tvTotChip;
    LinearLayout llBottom,llContent;
    Button btnExit,btnContinue;

    PreferenceData preff;
    CircleImageView avatarView;
    int imageWidth,imageHeight;
    /**
     * Time of the last accepted button tap; taps within 1000 ms of it are ignored.
     */
    private long lastClick=0l;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Any exception during setup is logged with TAG and printed, and the screen stays up in
        // whatever state it reached.
        try{
            setContentView(R.layout.win_screen);
            // AddClass.initializeAdd runs only when isInternetConnected finds a connected network.
            if (isInternetConnected()) {
                AddClass.initializeAdd(this,false);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            ScreenSize.getInst(this);
            FontTypeFace.getInst(this);
            preff=PreferenceData.getInst(this);
            GameMusic.stopAllMusic();
            GameMusic.getInst(this);
            bindControl();
            setControl();
            setFont();
            Intent i= getIntent();
            // Without the isWin extra, no sound plays and the title and chip texts keep their
            // layout values.
            if(i.hasExtra("isWin")){
                boolean isWin=i.getBooleanExtra("isWin",false);
                if(isWin){
                    GameMusic.gameWin();
                    tvTitle.setText("Congratulations!\nYou win!");
                    // The win amount is five times the stored boot, computed as a long so a large
                    // boot cannot overflow int. A boot of 1000 gives 5000 before getNumFormat
                    // formats it.
                    tvWinChip.setText("You win : "+ MyNumberFormat.getNumFormat(""+ preff.getBoot()*5L));
                    tvTotChip.setText("Total chips : "+ MyNumberFormat.getNumFormat(""+preff.getChip()));

                }else{
                    GameMusic.gameLose();
                    tvTitle.setText("You lose the game!\nBetter luck next time!");
                    // A loss shows just the boot, for example 1000 at that stake.
                    tvWinChip.setText("You lost : "+ MyNumberFormat.getNumFormat(""+preff.getBoot()));
                    tvTotChip.setText("Total chips : "+ MyNumberFormat.getNumFormat(""+preff.getChip()));
                }
            }

            btnExit.setOnClickListener(this);
            btnContinue.setOnClickListener(this);
        }catch(Exception e){
            logger.e(TAG,"onCreate == EXP == "+e);
            e.printStackTrace();
        }
    }

    private void bindControl(){
        tvTitle=(TextView)findViewById(R.id.tvtitle);
        llContent=(LinearLayout)findViewById(R.id.llwincontent);
        avatarView=(CircleImageView) findViewById(R.id.ivwinimg);
        tvnm=(TextView)findViewById(R.id.tvwinnm);
        tvWinChip=(TextView)findViewById(R.id.tvwinamount);
        tvTotChip=(TextView)findViewById(R.id.tvwintot);
        llBottom=(LinearLayout)findViewById(R.id.llwinbottom);
        btnExit=(Button)findViewById(R.id.btnwinexit);
        btnContinue=(Button)findViewById(R.id.btnwincontinue);

    }

    private void setControl(){
        FrameLayout.LayoutParams frm=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        frm.topMargin=ScreenSize.getWidth(5);
        tvTitle.setLayoutParams(frm);


        getSize(300,300);
        LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(imageWidth,imageHeight);
        avatarView.setLayoutParams(llp);
        avatarView.setBorderWidth(ScreenSize.getWidth(2));

        LinearLayout.LayoutParams llp1=new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        llp1.topMargin=ScreenSize.getWidth(2);
        tvWinChip.setLayoutParams(llp1);
        tvTotChip.setLayoutParams(llp1);

        FrameLayout.LayoutParams frm1=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        frm1.bottomMargin=ScreenSize.getWidth(5);
        llBottom.setLayoutParams(frm1);

        getSize(270,90);
        // Exit and Continue get separate params of the same 270:90 size, so Continue's 50 left
        // margin spaces it from Exit without shifting Exit itself.
        LinearLayout.LayoutParams llp3=new LinearLayout.LayoutParams(imageWidth,imageHeight);
        btnExit.setLayoutParams(llp3);

        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(imageWidth,
                imageHeight);
        llp2.leftMargin=ScreenSize.getWidth(50);
        btnContinue.setLayoutParams(llp2);

    }

    private void setFont(){
        tvTitle.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvTitle,16);
        tvnm.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvnm,13);
        tvWinChip.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvWinChip,13);
        tvTotChip.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvTotChip,13);
        btnExit.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(btnExit,13);
        btnContinue.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(btnContinue,13);
    }

    private void getSize(int width,int height){
        imageWidth=ScreenSize.sw*width/1280;
        imageHeight=imageWidth*height/width;
    }

    @Override
    public void onClick(View v) {
        // A tap counts only if at least 1000 ms have passed since the last accepted one, which
        // stops a double tap from sending two messages.
        if(SystemClock.elapsedRealtime()-lastClick>=1000) {
            GameMusic.clickSound();
            if (v == btnExit) {
                // The code goes to PlayingActivity before this screen finishes: 200 for Exit and
                // 100 for Continue.
                sendMessage(200);
                finish();
            } else if (v == btnContinue) {
                sendMessage(100);
                finish();
            }
            lastClick=SystemClock.elapsedRealtime();
        }
    }
    /**
     * Does nothing when PlayingActivity has no handler, so the screen still closes but no code is
     * delivered.
     */
    private void sendMessage(int code) {
        if (PlayingActivity.mHandler != null) {
            Message m = new Message();
            m.what = code;
            PlayingActivity.mHandler.sendMessage(m);
        }
    }
    /**
     * Left empty so that back cannot close the screen without sending a code to PlayingActivity.
     */
    @Override
    public void onBackPressed() {
    }
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.to_righttoleft);
    }

    /**
     * Walks every network the ConnectivityManager reports and returns true at the first one in
     * CONNECTED state. A missing manager, a null list or no connected entry gives false.
     */
    public boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
