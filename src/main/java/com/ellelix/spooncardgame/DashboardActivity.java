/*
 * Runs the home screen. It sizes the top bar and three menu tiles from the screen width, shows the
 * stored chip balance, and routes taps to the play, table, settings and earn-chips screens. Play
 * picks a stake from the balance and starts a game only if the balance covers it. Tile taps and
 * the shared dialog's buttons both go through onClick, which is gated by the static isClickable
 * flag and a one-second debounce. Other classes can post codes to the static mHandler to open
 * dialogs here.
 */
package com.ellelix.spooncardgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ellelix.spooncardgame.game_utility.FontTypeFace;
import com.ellelix.spooncardgame.game_utility.GameMusic;
import com.ellelix.spooncardgame.game_utility.MyNumberFormat;
import com.ellelix.spooncardgame.game_utility.PreferenceData;
import com.ellelix.spooncardgame.game_utility.ScreenSize;
import com.ellelix.spooncardgame.game_utility.logger;

public class DashboardActivity extends Activity implements View.OnClickListener {



    int imageWidth;
    int imageHeight;
    LinearLayout llTop;
    FrameLayout frmChipHolder,frmCenter,frmPlay,frmTable,frmEarn;
    ImageView ivChip,ivPlay,ivTable,ivEarn;
    TextView tvChip;
    Button btnSetting;
    AlertDialog alertDialog;
    PreferenceData preff;
    /**
     * Static reference to this activity, set in onCreate.
     */
    public static Context mContext;
    GameMusic music;
    /**
     * Public static switch. While it is false every tap is ignored, including taps on dialog
     * buttons.
     */
    public static boolean isClickable = true;
    public static Handler mHandler;

    /**
     * Time of the last handled tap, taken from elapsedRealtime and used for the one-second
     * debounce.
     */
    private long lastClick=0;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.from_righttoleft, R.anim.to_righttoleft);
        // Creates the static interstitial in AppConstants and starts it loading.
        AppConstants.initAdMob(getResources().getString(R.string.Interstrial),this);
        mContext=this;

        music= GameMusic.getInst(this);
        ScreenSize.getInst(this);
        FontTypeFace.getInst(this);
        alertDialog = new AlertDialog(this,this);
        preff=PreferenceData.getInst(this);

        bindControl();
        setControl();

        // Runs on first launch only: the flag is cleared and the balance is set to 5000 chips.
        if(preff.isNewUser()){
            preff.isNewUser(false);
            preff.setChip(5000);
        }

        listenEvent();
        // setData writes to tvChip, which bindControl assigned above.
        setData();
        adView=(AdView)findViewById(R.id.ads);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);


        try {
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }



    private void listenEvent() {
        mHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 321 asks the player to confirm leaving, 1919 reports too few chips and 101
                // reports missed turns. Any other code is ignored.
                int w=msg.what;
                if(w==321){
                    alertDialog.show("Are you sure want to leave the game?",2);
                }else if(w==1919){
                    alertDialog.show("You have insufficient chips to continue the game...! ",1);
                }else if(w==101){
                   logger.e("TAG","EEEEEEEEEEEEEEEEEEEEEEEEEE");
                    alertDialog.show("You haven't take continues turn twice so we sent you on home screen.",1);
                }
                return false;
            }
        });
    }

    private void setData() {
        // Turns the balance into a string and passes it through MyNumberFormat. It runs on create
        // and on every resume, so chips earned elsewhere appear on return.
        tvChip.setText(MyNumberFormat.getNumFormat(""+preff.getChip()));
    }

    private void bindControl() {
        llTop=(LinearLayout)findViewById(R.id.lldastop);
        btnSetting=(Button)findViewById(R.id.btndassetting);
        frmChipHolder=(FrameLayout)findViewById(R.id.frmdaschipholder);
        ivChip=(ImageView)findViewById(R.id.ivdaschip);
        tvChip=(TextView)findViewById(R.id.tvdaschip);
        frmCenter=(FrameLayout)findViewById(R.id.frmdascenter);

        frmPlay=(FrameLayout)findViewById(R.id.play);
        frmTable=(FrameLayout)findViewById(R.id.selecttable);
        frmEarn=(FrameLayout)findViewById(R.id.frmprivate);

        ivPlay=(ImageView)findViewById(R.id.btnplayclick);
        ivTable=(ImageView)findViewById(R.id.btntblclick);
        ivEarn=(ImageView)findViewById(R.id.btnprivateclick);

    }


    private void setControl() {
        //Set size
        getSize(100,100);
        //TOP HOLDER
        LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(imageWidth,imageHeight);
        btnSetting.setLayoutParams(llp);
        //COINS HOLDER
        getSize(300,100);
        // The chip holder is 300 by 100 reference units, with a margin scaled through
        // ScreenSize.getWidth.
        LinearLayout.LayoutParams llp1=new LinearLayout.LayoutParams(imageWidth,imageHeight);
        llp1.leftMargin=ScreenSize.getWidth(10);
        frmChipHolder.setLayoutParams(llp1);


        FrameLayout.LayoutParams frm=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT|Gravity.TOP);
        frm.leftMargin=ScreenSize.getWidth(10);
        frm.topMargin=ScreenSize.getWidth(10);
        llTop.setLayoutParams(frm);

        getSize(50,50);
        FrameLayout.LayoutParams frm1=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.LEFT|Gravity.CENTER_VERTICAL);
        frm1.leftMargin=ScreenSize.getWidth(15);
        ivChip.setLayoutParams(frm1);


        FrameLayout.LayoutParams frm2=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT|Gravity.CENTER_VERTICAL);
        frm2.leftMargin=ScreenSize.getWidth(50);
        tvChip.setLayoutParams(frm2);

        tvChip.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvChip, 10);



        //FRM CENTER
        FrameLayout.LayoutParams frm3=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        frm3.leftMargin=ScreenSize.getWidth(10);
        frmCenter.setLayoutParams(frm3);

        // Three 550 by 385 tiles, left-aligned and shifted by 0, 200 and 400 scaled units.
        getSize(550,385);
        FrameLayout.LayoutParams frm4=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.LEFT|Gravity.CENTER_VERTICAL);
        frmPlay.setLayoutParams(frm4);

        FrameLayout.LayoutParams frm5=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.LEFT|Gravity.CENTER_VERTICAL);
        frm5.leftMargin=ScreenSize.getWidth(200);
        frmTable.setLayoutParams(frm5);


        FrameLayout.LayoutParams frm6=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.LEFT|Gravity.CENTER_VERTICAL);
        frm6.leftMargin=ScreenSize.getWidth(400);
        frmEarn.setLayoutParams(frm6);


        getSize(250,380);
        // One params object is shared by all three images, so any later change to it affects all
        // three.
        FrameLayout.LayoutParams frm7=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        frm7.leftMargin=ScreenSize.getWidth(-15);
        ivPlay.setLayoutParams(frm7);
        ivTable.setLayoutParams(frm7);
        ivEarn.setLayoutParams(frm7);

        //SET CLICK
        ivPlay.setOnClickListener(this);
        ivTable.setOnClickListener(this);
        ivEarn.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
    }

    //set Height Width as per screen width with respect to a 1280 wide reference resolution
    private void getSize(int w,int h){
        imageWidth = w*ScreenSize.sw / 1280;
        imageHeight = imageWidth*h/w;
    }



    @Override
    public void onClick(View v) {
        // Both gates also apply to dialog buttons, because the dialog was built with this
        // listener.
        if (isClickable){
            // Taps within 1000 ms of the last handled tap are dropped. lastClick is updated only
            // at the end, so dropped taps do not extend the wait.
            if (SystemClock.elapsedRealtime() - lastClick < 1000){
                return;
            }
            GameMusic.clickSound();
            if(v==ivPlay){
                // The stake is chosen from the balance with strict comparisons. Example: 25000
                // gives 1500, exactly 5000 gives 200, and 150 stays at the default 100.
                int boot=100;
                long chip=preff.getChip();

                if(chip>20000){
                    boot=1500;
                }else if(chip>10000){
                    boot=1000;
                }else if(chip>5000){
                    boot=500;
                }else if(chip>1000){
                    boot=200;
                }else if(chip>200){
                    boot=100;
                }
                // At the default stake of 100, a lower balance cannot start a game. Example: 50
                // opens the not-enough-chips dialog.
                if(preff.getChip()>=boot){
                    preff.setBoot(boot);
                    Intent i =new Intent(this, PlayingActivity.class);
                    startActivity(i);
                }else{
                        alertDialog.show("You have not enough chips.\nYou can earn free chips by pressing \"Earn Chips\" button...!",1);
                    }
            }else if(v==ivTable){
                Intent i =new Intent(this, PlayOnTableActivity.class);
                startActivity(i);
            }
            else if(v==btnSetting){
                Intent i =new Intent(this, SettingActivity.class);
                startActivity(i);
            }else if(v==ivEarn){
                // The earn screen opens only when some network reports CONNECTED.
                if(isInternetConnected()){
                    Intent i =new Intent(this, AdsActivity.class);
                    startActivity(i);
                }
                else{
                    alertDialog.show("Please check your internet connection and try again!",1);
                }
            }else if(v==alertDialog.btnNo){
                alertDialog.close();
            }else if(v==alertDialog.btnYes){
                // The dialog shows Yes only for the two leave prompts, so tapping it closes the
                // dialog and ends this activity.
                alertDialog.close();
              finish();

            }else if(v==alertDialog.btnOk){
                alertDialog.close();
            }
            // Reached for every handled tap, including taps on views that match no branch.
            lastClick=SystemClock.elapsedRealtime();
        }
    }


    public boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                // Returns on the first network in the CONNECTED state. It returns false when the
                // service or the list is null, when the list is empty, or when no entry is
                // connected.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance after returning from screens that change it, such as the
        // earn-chips screen.
        setData();
    }



    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none,R.anim.zoom_out);
    }


    @Override
    public void onBackPressed() {
        // Back opens the leave prompt instead of finishing. The activity ends only through that
        // prompt's Yes button.
        alertDialog.show("Are you sure want to leave the game?", 2);
    }
}
