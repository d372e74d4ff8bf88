/*
 * Shows the earn-chips screen and reacts to messages posted to the static mHandler. Code 1 hides
 * the centre panel. Code 2 adds 100 chips to the stored balance and opens a one-button dialog, and
 * tapping its OK button closes the dialog and ends the activity. onCreate sets up the window, the
 * handler, AddClass.initializeAdd, the shared utilities and the views, and onDestroy clears the
 * handler again.
 */
package com.ellelix.spooncardgame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellelix.spooncardgame.game_utility.AddClass;
import com.ellelix.spooncardgame.game_utility.FontTypeFace;
import com.ellelix.spooncardgame.game_utility.PreferenceData;
import com.ellelix.spooncardgame.game_utility.ScreenSize;
import com.ellelix.spooncardgame.game_utility.logger;

public class AdsActivity extends Activity  {
    String TAG="Ads Activity";
    int imageWidth;
    int imageHeight;
    ProgressBar pro;
    TextView tv;
    PreferenceData preff;

    /**
     * Public and static, so any class can reach it. It is null before onCreate runs and again
     * after onDestroy.
     */
    public static Handler mHandler;
    AlertDialog alert;

    /**
     * The dialog sets this listener on all three of its buttons. Only OK is acted on, because this
     * screen shows the dialog with one button only.
     */
    private View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view==alert.btnOk){
                alert.close();
                finish();
            }
        }
    };
    LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.ads_screeen);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            listenEvent();
            AddClass.initializeAdd(this,true);
            ScreenSize.getInst(this);
            FontTypeFace.getInst(this);
            preff=PreferenceData.getInst(this);
            // The dialog is built with myClick, so its button taps arrive in the listener above.
            alert=new AlertDialog(this,myClick);

            ll  =  (LinearLayout)findViewById(R.id.llCenter);
            pro =  (ProgressBar)findViewById(R.id.pro);

            tv=(TextView)findViewById(R.id.tvadcenter);
            tv.setTypeface(FontTypeFace.reg);
            FontTypeFace.textResize(tv,16);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void listenEvent() {
        // The handler is created on the main thread inside onCreate, so its callback runs there
        // and may touch views. preff and alert are assigned later in the same onCreate, before
        // this thread can take a queued message.
        mHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                int code=message.what;
                logger.e(TAG, "CODE " + code);

                if(code==1){
                    ll.setVisibility(View.INVISIBLE);
                }else if(code==2){
                    // Example: a balance of 250 becomes 350 before the dialog opens.
                    long c=preff.getChip();
                    preff.setChip(c+100);

                    alert.show("Chips Added in your account...!",1);
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.to_righttoleft);
    }


    /**
     * The body is empty, so the back key does nothing. The only way off this screen is the
     * dialog's OK button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Clearing the static field drops the handler, which refers back to this finished
        // activity.
        mHandler=null;
    }

}
