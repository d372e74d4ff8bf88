/*
 * Lists the boot amounts the player can choose and starts a game at the chosen one. onCreate binds
 * the views, sizes them from the screen width, sets fonts and the close listener, and then
 * attaches EfficientAdapter. Each row shows a boot and the chips it needs. Tapping its button
 * either shows a not-enough-chips alert, or stores the boot in PreferenceData and replaces this
 * screen with PlayingActivity. Closing plays a click and finishes with a zoom-out.
 */
package com.ellelix.spooncardgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelix.spooncardgame.game_utility.FontTypeFace;
import com.ellelix.spooncardgame.game_utility.GameMusic;
import com.ellelix.spooncardgame.game_utility.MyNumberFormat;
import com.ellelix.spooncardgame.game_utility.PreferenceData;
import com.ellelix.spooncardgame.game_utility.ScreenSize;
import com.ellelix.spooncardgame.game_utility.logger;

import java.util.ArrayList;
import java.util.Arrays;

public class PlayOnTableActivity extends Activity implements View.OnClickListener {

    FrameLayout frmtabtitle;
    TextView pltitle,hdbet,hdchip,hdselect;
    ImageView btnclose,topDivider;
    ListView listView;
    LinearLayout hdHolder;
    PreferenceData preff;
    int imageWidth, imageHeight;

    public void onCreate(Bundle savedInstanceState)
    {
        // Any exception during setup is logged and printed, and the activity stays open with
        // whatever was built up to that point.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.playontable_screen);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            overridePendingTransition(R.anim.zoom_in, R.anim.none);
            ScreenSize.getInst(this);
            FontTypeFace.getInst(this);
            preff = PreferenceData.getInst(this);
            bindControl();
            setimageonscreen();
            setfont();
            setListener();
            // Attached after preff is set, since the row buttons read it when tapped.
            listView.setAdapter(new EfficientAdapter());
        }catch(Exception e){
            logger.e("PlayOnTable Activity","<<<<<<<<< Error "+e.getMessage());
            e.printStackTrace();
        }

    }

    private void bindControl() {

        frmtabtitle=(FrameLayout)findViewById(R.id.frmtabletitle);
        pltitle=(TextView)findViewById(R.id.tvcattitle);
        btnclose=(ImageView)findViewById(R.id.ivclose);
        hdHolder=(LinearLayout)findViewById(R.id.hdHolder);
        hdbet=(TextView)findViewById(R.id.tvhbet);
        hdchip=(TextView)findViewById(R.id.tvhchip);
        hdselect=(TextView)findViewById(R.id.tvhselect);
        listView=(ListView)findViewById(R.id.tablebody);
        topDivider=(ImageView)findViewById(R.id.ivd);
    }

    /**
     * Stacks the header pieces by top margin in screen-scaled units: the column headings at 95, a
     * divider 3 high at 135, and the list from 140, so the list starts just below the divider.
     */
    private void setimageonscreen(){
        int p = ScreenSize.getWidth(10);
        getSize(88,88);
        FrameLayout.LayoutParams frm=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        frm.setMargins(p, p, p, p);
        frmtabtitle.setLayoutParams(frm);

        getSize(70,70);
        FrameLayout.LayoutParams frm1 = new FrameLayout.LayoutParams(imageWidth,
                imageHeight, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        btnclose.setLayoutParams(frm1);

        FrameLayout.LayoutParams frm2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        frm2.topMargin=ScreenSize.getWidth(95);
        hdHolder.setLayoutParams(frm2);

        FrameLayout.LayoutParams frm3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,ScreenSize.getWidth(3),Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        frm3.topMargin=ScreenSize.getWidth(135);
        topDivider.setLayoutParams(frm3);

        FrameLayout.LayoutParams frm4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        frm4.leftMargin=ScreenSize.getWidth(20);
        frm4.rightMargin=ScreenSize.getWidth(20);
        frm4.topMargin=ScreenSize.getWidth(140);
        listView.setLayoutParams(frm4);

    }

    private void setfont()
    {
        pltitle.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(pltitle,17);
        hdbet.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(hdbet,13);
        hdchip.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(hdchip,13);
        hdselect.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(hdselect,13);
    }
    private void setListener()
    {
        btnclose.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if(v==btnclose)
        {
            GameMusic.clickSound();
            finish();
        }
    }

    /**
     * Width comes from ScreenSize.getWidth, and height keeps the requested ratio by multiplying
     * before dividing, so integer division loses less; getSize(170,60) sets the height to
     * imageWidth*60/170. Results land in the shared imageWidth and imageHeight fields, which each
     * caller reads right after.
     */
    private void getSize(int width,int height){
        imageWidth=ScreenSize.getWidth(width);
        imageHeight=imageWidth*height/width;
    }

    /**
     * Called straight after super.finish() so the zoom-out replaces the default closing
     * transition.
     */
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.zoom_out);
    }



    /**
     * Rows come from two parallel lists: index i pairs boot.get(i) with chip.get(i). getCount uses
     * the size of boot, so both lists must keep the same length and order.
     */
    private class EfficientAdapter extends BaseAdapter {
        ArrayList<Integer> boot = new ArrayList<>(Arrays.asList(100, 500, 1000, 1200, 1500, 2000, 5000));
        ArrayList<Integer> chip = new ArrayList<>(Arrays.asList(1000, 5000, 10000, 12000, 15000, 20000, 50000));

        private LayoutInflater mInflater;
        AlertDialog alert;
        public EfficientAdapter() {
            mInflater = LayoutInflater.from(PlayOnTableActivity.this);
             // myClick is already set here even though it is declared below, because field
             // initializers run before the constructor body.
             alert = new AlertDialog(PlayOnTableActivity.this, myClick);
        }

        public int getCount() {
            return boot.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        /**
         * Every tap plays the click sound, but the alert closes only when the tap hits its OK
         * button.
         */
        private View.OnClickListener myClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameMusic.clickSound();
                if (v == alert.btnOk) {
                    alert.close();
                }
            }
        };

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated, sized and styled once, and its views are cached in a
            // ViewHolder tag; recycled rows skip straight to filling in text.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.playontable_row, parent, false);
                holder = new ViewHolder();
                holder.bet = (TextView) convertView.findViewById(R.id.tvbet);
                holder.chip = (TextView) convertView.findViewById(R.id.tvchip);
                holder.btnPlay = (Button) convertView.findViewById(R.id.btnselect);
                getSize(170, 60);
                FrameLayout.LayoutParams frm = new FrameLayout.LayoutParams(imageWidth, imageHeight, Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                frm.rightMargin=ScreenSize.getWidth(20);
                holder.btnPlay.setLayoutParams(frm);
                holder.bet.setTypeface(FontTypeFace.reg);
                holder.chip.setTypeface(FontTypeFace.reg);
                holder.btnPlay.setTypeface(FontTypeFace.reg);
                FontTypeFace.textResize(holder.bet, 12);
                FontTypeFace.textResize(holder.chip, 12);
                FontTypeFace.textResize(holder.btnPlay, 12);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bet.setText(MyNumberFormat.getGroupedFormat(String.valueOf(boot.get(position))));
            holder.chip.setText(MyNumberFormat.getGroupedFormat(String.valueOf(chip.get(position))));
            // The listener is set on every bind, not only on inflation, because otherwise a
            // recycled row's button would still act on the position it was first built for.
            holder.btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameMusic.clickSound();
                    // Example: the third row (index 2) has a boot of 1000 and needs 10000 chips. A
                    // player holding 9999 gets the alert; one holding 10000 or more has 1000
                    // stored as the boot and moves to the game.
                    if (preff.getChip() < chip.get(position)) {
                        alert.show("You have not enough chips.",1);
                    }else {
                        preff.setBoot(boot.get(position));
                        Intent i= new Intent(PlayOnTableActivity.this,PlayingActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            LinearLayout llInner;
            TextView bet;
            TextView chip;
            Button btnPlay;
        }
    }
}
