/*
 * Shows the game rules as a scrollable list of bulleted rows built in code from a fixed array of
 * eight strings. A title, a divider and a close button are sized from the screen width, and a
 * banner ad is loaded below them. onCreate fills the array before calling bindControl, which looks
 * up the views and calls setControl to size them and add one row per rule. The close button plays
 * the click sound and finishes with a slide-out animation.
 */
package com.ellelix.spooncardgame;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ellelix.spooncardgame.game_utility.FontTypeFace;
import com.ellelix.spooncardgame.game_utility.GameMusic;
import com.ellelix.spooncardgame.game_utility.ScreenSize;

public class GameRulesActivity extends Activity {
    String TAG="GameRules Activity";

    TextView tvTitle;
    ImageView btnClose,divider;
    LinearLayout llContent;
    ScrollView scroll;
    private int imageWidth;
    private int imageHeight;
    /**
     * Must be filled before bindControl runs, because setControl walks this array to add the rows.
     */
    String[]rules;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_rules_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        ScreenSize.getInst(this);
        FontTypeFace.getInst(this);


        //Set Rules
        rules=new String[8];
        rules[0]="Each player will choose one of the four cards and pass it to the player on their left.";
        rules[1]= "This also means they will receive a card from the player on their right.";
        rules[2]="You will continue to do this until a player has received four of a kind.";
        rules[3]="When a player has four of a kind, the player will grab one of the spoons from the center of the table.";
        rules[4]="You want to grab your spooncardgame as discreetly as possible.";
        rules[5]="When a player reaches for a spooncardgame as a result of collecting four of a kind, all spoons are fair game.\nThis means the other players will also reach for a spooncardgame and could put you out.";
        rules[6]="The person who was unable to grab a spooncardgame in time is out and a new round begins.\nThe losing player’s four cards are mucked.";
        rules[7]="At last once you get down to two players, the player without the spooncardgame will become looser and the game ends and a new one can begin.";

        // Order matters here: bindControl calls setControl, which reads rules.
        bindControl();




        adView=(AdView)findViewById(R.id.ads);
        AdRequest adRequest1 = new AdRequest.Builder().build();

      adView.loadAd(adRequest1);
        try {
            adView.loadAd(adRequest1);
        } catch (Exception e) {
        }

    }

    private void bindControl() {
        tvTitle=(TextView)findViewById(R.id.tvruletitle);
        btnClose=(ImageView)findViewById(R.id.btnruleclose);
        divider=(ImageView)findViewById(R.id.ivruletopdivider);
        llContent=(LinearLayout)findViewById(R.id.llrulecontent);
        scroll=(ScrollView)findViewById(R.id.scroll);
        setControl();

    }

    private void setControl() {
        //Set Controls
        FrameLayout.LayoutParams frm=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        frm.topMargin=ScreenSize.getWidth(20);
        tvTitle.setLayoutParams(frm);

        getSize(90,90);
        FrameLayout.LayoutParams frm1=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.RIGHT|Gravity.TOP);
        frm1.topMargin=ScreenSize.getWidth(20);
        frm1.rightMargin=ScreenSize.getWidth(10);
        btnClose.setLayoutParams(frm1);

        // Integer math can shrink thin lines. On a 720-wide screen the width is 800*720/1280 = 450
        // and the height is 450*3/800 = 1.
        getSize(800,3);
        FrameLayout.LayoutParams frm2=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        frm2.topMargin=ScreenSize.getWidth(70);
        divider.setLayoutParams(frm2);

        FrameLayout.LayoutParams frm3=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        frm3.topMargin=ScreenSize.getWidth(90);

        // Replaces the WRAP_CONTENT width given in the constructor, so the scroll area gets a
        // fixed scaled width.
        frm3.width=ScreenSize.getWidth(700);
        scroll.setLayoutParams(frm3);

        int p=ScreenSize.getWidth(20);
        scroll.setPadding(p,p,p,p);


        //Add rule in frame
        for (int i = 0; i <rules.length ; i++) {
            // Adds one row per rule, in array order.
            llContent.addView(getFrame(rules[i]));
        }


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameMusic.clickSound();
                finish();
            }
        });
        setFont();

    }

    private void setFont() {
        tvTitle.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvTitle, 17);

    }

    //set Height Width as per screen width with respect to a 1280 wide reference resolution
    private void getSize(int w,int h){
        imageWidth = w*ScreenSize.sw / 1280;
        imageHeight = imageWidth*h/w;
    }



    /**
     * Builds one horizontal row: a red dot image followed by white text in the shared font, with
     * 10 scaled units of padding above and below.
     */
    private LinearLayout getFrame(String content){
      LinearLayout llMain;
        ImageView dot;
        TextView tv;
        llMain=new LinearLayout(this);
        llMain.setOrientation(LinearLayout.HORIZONTAL);

        int d=ScreenSize.getWidth(10);
        llMain.setPadding(0,d,0,d);

        dot=new ImageView(this);
        dot.setBackgroundResource(R.drawable.red_dot);
        llMain.addView(dot);

        tv=new TextView(this);
        tv.setText(content);

        tv.setTextColor(Color.WHITE);
        tv.setPadding(d,0,0,0);
        tv.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tv,12);
        llMain.addView(tv);

        // getSize here overwrites imageWidth and imageHeight. setControl has already used them for
        // its own views before the rows are built.
        getSize(30, 30);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        llp.topMargin = ScreenSize.getWidth(6);
        dot.setLayoutParams(llp);


        return llMain;
    }

    /**
     * Swaps the closing transition for the slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.to_righttoleft);
    }

}
