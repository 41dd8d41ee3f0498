/*
 * Shows four phrases per page from a text asset, turns pages between 1 and 63 by button, fling or
 * a picker dialog, and starts or stops PlayerService. pageNumber is static, so the service reads
 * the same page, and each change is saved under "page" so a new screen reopens there. Receivers
 * for the page and play-state broadcasts let the service trigger a redraw. A page change while
 * playing is broadcast to the service.
 */
package com.mivibex.qianziwen;

import java.util.ArrayList;
import java.util.Scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.mivibex.utility.wheel.widget.WheelView;

/** The main screen: shows a page of the text, turns pages, starts and stops the reading. */
public class QianZiWen extends Activity {

	/**
	 * Starts at 1 and is overwritten in onCreate by the saved "page" value when one exists.
	 */
	static int pageNumber = 1;
	/**
	 * Zero-based, like the index WheelView hands its listener, so page 5 gives 4.
	 */
	int selectedPage;
	final ArrayList<String> phrases = new ArrayList<String>();
	QianZiWenView qianZiWenView;
	Button playButton;
	GestureDetector gestureDetector;
	QianZiWenUpdateReceiver updateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		qianZiWenView = (QianZiWenView) findViewById(R.id.qianziwen_view);
		playButton = (Button) findViewById(R.id.play_button);
		try {
			// Each line is one phrase. If opening or reading fails, the error is printed and
			// phrases keeps whatever was read, possibly nothing.
			Scanner scanner = new Scanner(getAssets().open("qianziwen.txt"), "UTF-8");
			while (scanner.hasNextLine()) {
				phrases.add(scanner.nextLine());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The store must exist before getValue. A non-numeric saved page would make parseInt
		// throw.
		SettingsStore.getInstance(this.getApplicationContext());
		String page = SettingsStore.getValue("page");
		if (page != null) {
			pageNumber = Integer.parseInt(page);
		}
		gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
		updateReceiver = new QianZiWenUpdateReceiver(this);
		IntentFilter filter = new IntentFilter("com.mivibex.qianziwen.update_page");
		filter.addAction("com.mivibex.qianziwen.update_play_state");
		// The receiver is registered before the first draw, so broadcasts from a service already
		// running are not missed.
		registerReceiver(updateReceiver, filter);
		updatePage();
		updatePlayState();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	void updatePage() {
		// Page 3 starts at phrase 8. With 250 phrases, page 63 starts at 248 and gets count 2. A
		// first index past the list end makes count negative, and the array allocation then
		// throws.
		int first = (pageNumber - 1) * 4;
		int count = Math.min(4, phrases.size() - first);
		String[] texts = new String[count * 8];
		for (int p = 0; p < count; p++) {
			// A line needs a first token of at least four characters plus four more
			// space-separated tokens. For "ABCD a b c d", slots 0-3 get a to d and slots 4-7 get A
			// to D.
			String[] phrase = phrases.get(first + p).split(" ");
			for (int k = 0; k < 4; k++) {
				texts[p * 8 + k] = phrase[k + 1];
				texts[p * 8 + 4 + k] = phrase[0].substring(k, k + 1);
			}
		}
		// count * 4 is the number of characters shown, 16 on a full page.
		qianZiWenView.showPage(texts, String.valueOf(pageNumber), count * 4);
		// The background comes from a drawable named after the page, such as "page12".
		qianZiWenView.setBackgroundResource(ResourceLookup.findDrawableByName(this, "page" + pageNumber));
	}

	void updatePlayState() {
		playButton.setText(PlayerService.playing ? R.string.pause : R.string.play);
		playButton.setTextColor(getResources().getColor(
				PlayerService.playing ? android.R.color.holo_red_dark : android.R.color.holo_green_dark));
	}

	/** The user changed the page. */
	void refresh() {
		updatePage();
		SettingsStore.setValue("page", String.valueOf(pageNumber));
		// Saving comes before the broadcast, and only a playing service gets that broadcast, on
		// the action PlayerService registers its receiver for.
		if (PlayerService.playing) {
			sendBroadcast(new Intent("com.mivibex.QianZiWen.update_playing"));
		}
	}

	public void ShowNextImage(View view) {
		// At either bound the press does nothing: there is no redraw, no save and no broadcast.
		if (pageNumber < 63) {
			pageNumber++;
			refresh();
		}
	}

	public void ShowPreviosImage(View view) {
		if (pageNumber > 1) {
			pageNumber--;
			refresh();
		}
	}

	public void PlayOrPause(View view) {
		Intent intent = new Intent(this, PlayerService.class);
		// Stopping runs the service's onDestroy, which releases the player. Starting runs
		// onStartCommand, which sets playing.
		if (PlayerService.playing) {
			stopService(intent);
		} else {
			startService(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.menu_choose_page);
		menu.add(0, 2, 0, R.string.menu_settings);
		menu.add(0, 3, 0, R.string.menu_about);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(item.getTitle());
		// Ids 1 and 2 match onCreateOptionsMenu; any other id shows the about text. Returning true
		// marks the item handled.
		if (item.getItemId() == 1) {
			selectedPage = pageNumber - 1;
			WheelView wheel = new WheelView(this);
			wheel.setMinValue(1);
			// These bounds match the 1 to 63 range the page buttons keep.
			wheel.setMaxValue(63);
			wheel.setValue(pageNumber);
			wheel.addChangingListener(new WheelPageListener(this));
			dialog.setView(wheel).setPositiveButton(android.R.string.ok, new PageChooseClickListener(this))
					.setNegativeButton(android.R.string.cancel, new CancelClickListener(this)).show();
		} else if (item.getItemId() == 2) {
			startActivity(new Intent(this, SettingActivity.class));
		} else {
			dialog.setMessage(R.string.about_text).setPositiveButton(android.R.string.ok,
					new DismissClickListener(this)).show();
		}
		return true;
	}
}
