/*
 * Wraps a transparent, non-cancelable Dialog holding a title, a divider, a message and up to three
 * buttons, all sized relative to the screen width. The constructor inflates and lays out every
 * view once and attaches the caller's listener to every button. show picks which buttons appear,
 * sets the message and plays a zoom-in. close starts a zoom-out and dismisses the dialog. Callers
 * tell the buttons apart by comparing the clicked view with the public button fields.
 */
package com.ellelix.spooncardgame;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelix.spooncardgame.game_utility.FontTypeFace;
import com.ellelix.spooncardgame.game_utility.ScreenSize;

public class AlertDialog
{
	/**
	 * Scratch size that getSize writes and the next LayoutParams reads. Each getSize call
	 * overwrites it, so the params must be built before the next call.
	 */
	private int imageHeight;
	private int imageWidth;

	private Context mContext=null;

	private ImageView ivDivider;
	private TextView tvContent,tvTitle;
	private FrameLayout frmMain;
	private LinearLayout llBottom;
	/**
	 * Public so the shared click listener can compare the tapped view against them.
	 */
	public Button btnYes,btnNo,btnOk;
	private Dialog mDialog = null;

	public AlertDialog(Context context, View.OnClickListener clickListener)
	{
		mContext = context;
		mDialog = new Dialog(mContext, R.style.Theme_Transparent);
		// Not cancelable, so the back key and taps outside do not dismiss it. Only a call to close
		// does.
		mDialog.setCancelable(false);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.alertdialog);

		frmMain=(FrameLayout)mDialog.findViewById(R.id.frmalertdialog);
		tvTitle=(TextView)mDialog.findViewById(R.id.alertTitle);
        ivDivider=(ImageView)mDialog.findViewById(R.id.ivtopdivider);
        tvContent = (TextView) mDialog.findViewById(R.id.alertcontent);
        llBottom=(LinearLayout)mDialog.findViewById(R.id.llalertbottom);
        btnNo=(Button)mDialog.findViewById(R.id.btnno);
		btnOk=(Button)mDialog.findViewById(R.id.btnok);
		btnYes=(Button)mDialog.findViewById(R.id.btnyes);


		//Set width to it's parent layout according to the Actual width with respect to screen size..!
		getSize(700,400);
		// Taken from getSize(700,400). On a 1920-wide screen the frame becomes 1050 by 600 pixels.
		FrameLayout.LayoutParams frm=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.CENTER);
		frmMain.setLayoutParams(frm);

		FrameLayout.LayoutParams frm1=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER);
		tvTitle.setLayoutParams(frm1);

		tvTitle.setTypeface(FontTypeFace.reg);
		FontTypeFace.textResize(tvTitle, 15);

		// The divider is 400 by 4 at the reference width, with a top margin that places it below
		// the title.
		getSize(400,4);
		FrameLayout.LayoutParams frm2=new FrameLayout.LayoutParams(imageWidth,imageHeight, Gravity.TOP|Gravity.CENTER);
		frm2.topMargin = ScreenSize.getWidth(40);
		ivDivider.setLayoutParams(frm2);


		// The message area fills the width at a fixed height derived from 110 reference units and
		// sits below the divider.
		FrameLayout.LayoutParams frm3=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenSize.getWidth(110), Gravity.LEFT|Gravity.TOP);
        frm3.topMargin = ScreenSize.getWidth(50);
        tvContent.setLayoutParams(frm3);


        tvContent.setTypeface(FontTypeFace.reg);
        FontTypeFace.textResize(tvContent, 12);



		FrameLayout.LayoutParams frm4=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER);
		llBottom.setLayoutParams(frm4);

		// All three buttons share the 150 by 80 size. No gets a right margin and Yes a left
		// margin, so the visible pair is spaced apart.
		getSize(150,80);
		LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(imageWidth,imageHeight);
		llp.rightMargin=ScreenSize.getWidth(20);
		btnNo.setLayoutParams(llp);


		LinearLayout.LayoutParams llp1=new LinearLayout.LayoutParams(imageWidth,imageHeight);
		btnOk.setLayoutParams(llp1);

		LinearLayout.LayoutParams llp2=new LinearLayout.LayoutParams(imageWidth,imageHeight);
		llp2.leftMargin=ScreenSize.getWidth(20);
		btnYes.setLayoutParams(llp2);

		btnNo.setTypeface(FontTypeFace.reg);
		btnYes.setTypeface(FontTypeFace.reg);
		btnOk.setTypeface(FontTypeFace.reg);

		FontTypeFace.textResize(btnNo,12);
		FontTypeFace.textResize(btnOk,12);
		FontTypeFace.textResize(btnYes,12);

		//Set Listener on button
		btnNo.setOnClickListener(clickListener);
		// One listener serves every button, so its code must check which button fired.
		btnYes.setOnClickListener(clickListener);
		btnOk.setOnClickListener(clickListener);

	}

	//Call this to show dialog on parent view
	public void show(String content, int noOfButton)
	{
		// All buttons are hidden first so that buttons from an earlier show do not stay visible.
		btnNo.setVisibility(View.GONE);
		btnYes.setVisibility(View.GONE);
		btnOk.setVisibility(View.GONE);

		// Example: 1 shows OK only, 2 shows No and Yes, and any other value, such as 0 or 3, shows
		// all three.
		if(noOfButton==1){
			btnOk.setVisibility(View.VISIBLE);
		}else if(noOfButton==2){
			btnNo.setVisibility(View.VISIBLE);
			btnYes.setVisibility(View.VISIBLE);
		}else{
			btnOk.setVisibility(View.VISIBLE);
			btnNo.setVisibility(View.VISIBLE);
			btnYes.setVisibility(View.VISIBLE);
		}
		tvContent.setText(content);
		// Dismisses a dialog that is already showing. Calling show twice therefore replaces the
		// content and replays the zoom-in instead of stacking dialogs.
		close();
		if (mDialog != null)
		{
			mDialog.show();
			Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.zoom_in);
			frmMain.startAnimation(animation);
		}
	} 

	//Call this to hide dialog from parent view
	public void close()
	{
		// Does nothing when the dialog was never shown or is already dismissed, so it can be
		// called at any time.
		if (mDialog != null && mDialog.isShowing())
		{
			Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.zoom_out);
			frmMain.startAnimation(animation);
			mDialog.dismiss();
		}
	}

	//set Height Width as per screen width with respect to a 1280 wide reference resolution
	private void getSize(int w,int h){
		// Multiplying before dividing keeps precision in integer math. w=150 on a 720-wide screen
		// gives 150*720/1280 = 84, while dividing 150/1280 first would give 0.
		imageWidth = w*ScreenSize.sw / 1280;
		// Height keeps the w:h ratio of the scaled width. With width 84 and a ratio of 150:80,
		// height is 84*80/150 = 44.
		imageHeight = imageWidth*h/w;
	}
	
}
