/*
 * Drives the main screen, PlayerService and the settings screen under Robolectric. The tests click
 * buttons and menu items, dispatch touches and call states, and advance the main looper's clock. A
 * test media entry lets the player be created, and the player's timer is cancelled so page ends
 * are reached only by explicit ticks.
 */
package com.mivibex.qianziwen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.*;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.TextView;
import com.tapjoy.TapjoyConnect;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class QianZiWenTest {
	QianZiWen main;

	@Before
	public void start() {
		// Resets the static state the screen, service and store share, so each test starts stopped
		// at page 1 with a fresh preference singleton.
		SettingsStore.instance = null;
		QianZiWen.pageNumber = 1;
		PlayerService.playing = false;
		// Lets the shadow player create the raw resource, with a 1008000 ms duration and no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.mivibex.qianziwen/"
				+ R.raw.qianziwen), new ShadowMediaPlayer.MediaInfo(1008000, 0));
		main = Robolectric.setupActivity(QianZiWen.class);
	}

	/**
	 * Each view adds its text followed by "|" when shown or "-" when hidden. For example, "。|，-"
	 * means pun3 holds "，" but is hidden.
	 */
	String text(String... ids) {
		String texts = "";
		for (String id : ids) {
			TextView view = (TextView) main.findViewById(ResourceLookup.findIdByName(main, id));
			texts += view.getText() + (view.isShown() ? "|" : "-");
		}
		return texts;
	}

	/**
	 * Advances the main looper's clock, running whatever was posted or scheduled within that span.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void pagesShowPinyinCharactersTitleAndPunctuation() {
		String screen = text("textTitle");
		for (TextView cell : main.qianZiWenView.textViews) {
			screen += cell.getText() + " ";
		}
		System.out.println(screen);
		assertEquals("tiān|天|荒|。|千字文　第1页|", text("text11", "text21", "text44", "pun4", "textTitle"));
		// Page 62 plus one reaches the last page, where text51 is expected blank and pun3 hidden.
		QianZiWen.pageNumber = 62;
		main.ShowNextImage(null);
		assertEquals("谓|yě||。|，-", text("text21", "text34", "text51", "pun2", "pun3"));
	}

	void fling(float toX) {
		for (int i = 0; i < 3; i++) {
			// Sends three events 20 ms apart, with actions 0, 2 and 1 (down, move, up). x moves
			// from 150 through the midpoint to toX: fling(0) gives 150, 75, 0, a leftward swipe.
			main.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, i == 0 ? 0 : 3 - i, 150 + (toX - 150) * i / 2, 200, 0));
		}
	}

	@Test
	public void buttonsAndFlingsTurnPagesWithinOneTo63() {
		// At page 1 the previous button does nothing. A left fling then reaches page 2, two right
		// flings stop at 1, and next cannot pass 63.
		main.ShowPreviosImage(null);
		fling(0);
		assertEquals("hán|千字文　第2页|", text("text11", "textTitle"));
		fling(300);
		fling(300);
		QianZiWen.pageNumber += 62;
		main.ShowNextImage(null);
		assertEquals(63, QianZiWen.pageNumber);
	}

	ShadowAlertDialog menu(int item) {
		shadowOf(main).clickMenuItem(item);
		idle(0);
		// Idling first lets the dialog show before the newest one is fetched.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	void click(int button) {
		// -1 is the positive button and -2 the negative, as in DialogInterface.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	@Test
	public void chosenPageIsShownAndReopened() {
		// Cancel after scrolling keeps page 1. OK changes the page, and a rebuilt screen must
		// reopen it from settings even though the static was reset.
		menu(1).getView().scrollBy(0, -300);
		click(-2);
		assertEquals(1, QianZiWen.pageNumber);
		menu(1).getView().scrollBy(0, -300);
		click(-1);
		String shown = text("textTitle");
		QianZiWen.pageNumber = 1;
		main = Robolectric.setupActivity(QianZiWen.class);
		assertEquals(shown, "千字文　第" + ((android.widget.NumberPicker) menu(1).getView()).getValue() + "页|");
		assertNotEquals(shown, "千字文　第1页|");
	}

	@Test
	public void heightChangeRescalesText() {
		QianZiWenView view = main.qianZiWenView;
		float size = view.textViews[4].getTextSize();
		// Halving baseHeight and re-running layout should double the cell's text size, within 1
		// px.
		view.baseHeight = view.getHeight() / 2;
		view.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(size * 2, view.textViews[4].getTextSize(), 1);
	}

	@Test
	public void aboutDialogCloses() {
		menu(3);
		click(-1);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	PlayerService play(int mode) {
		main.findViewById(R.id.play_button).performClick();
		PlayerService service = Robolectric.buildService(PlayerService.class,
				shadowOf(main).getNextStartedService()).create().startCommand(0, 1).get();
		service.timer.cancel();
		PlayerService.playMode = main.getString(mode);
		idle(0);
		return service;
	}

	void endOfPage(PlayerService service) {
		// 16000 ms of clock moves the shadow player past the page end. One manual tick then
		// applies the mode, and idling delivers its broadcasts.
		idle(16000);
		new PlaybackTimerTask(service).run();
		idle(0);
	}

	@Test
	public void singleModeStopsAtThePageEnd() {
		PlayerService service = play(R.string.mode_single);
		// "暂停" is the pause label and "播放" the play label, set by updatePlayState.
		assertEquals("暂停", main.playButton.getText());
		endOfPage(service);
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertEquals("播放", main.playButton.getText());
	}

	@Test
	public void singleCycleSeeksBackToThePageStart() {
		endOfPage(play(R.string.mode_single_cycle));
		assertTrue(PlayerService.player.isPlaying());
		assertTrue(PlayerService.player.getCurrentPosition() < 16000);
	}

	@Test
	public void allModeTurnsPagesAndStopsAfter63() {
		PlayerService service = play(R.string.mode_all);
		endOfPage(service);
		assertEquals("千字文　第2页|2", text("textTitle") + SettingsStore.getValue("page"));
		QianZiWen.pageNumber = 63;
		// Page 63 is reloaded into the running service so its end ends the whole text and stops
		// playback.
		service.updatePlaying();
		endOfPage(service);
		assertFalse(PlayerService.playing);
	}

	@Test
	public void allCycleWrapsFrom63ToOne() {
		QianZiWen.pageNumber = 63;
		endOfPage(play(R.string.mode_all_cycle));
		assertEquals("千字文　第1页|", text("textTitle"));
		assertTrue(PlayerService.player.getCurrentPosition() < 16000);
	}

	@Test
	public void pageChosenWhilePlayingMovesThePlayer() {
		play(R.string.mode_single);
		main.ShowNextImage(null);
		idle(0);
		// Next page while playing should seek the player to page 2's start at 16000 ms.
		assertEquals(16000, PlayerService.player.getCurrentPosition());
	}

	@Test
	public void ringingPausesAndIdleStartsAgain() {
		PlayerService service = play(R.string.mode_single);
		ShadowTelephonyManager phone = shadowOf(main.getSystemService(TelephonyManager.class));
		// Call state 1 is ringing and 0 is idle. After single mode stops at the page end, a call
		// must not restart playback.
		phone.setCallState(1);
		assertFalse(PlayerService.player.isPlaying());
		phone.setCallState(0);
		assertTrue(PlayerService.player.isPlaying());
		endOfPage(service);
		phone.setCallState(1);
		phone.setCallState(0);
		assertFalse(PlayerService.player.isPlaying());
	}

	SettingActivity settings() {
		shadowOf(main).clickMenuItem(2);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		idle(0);
		return settings;
	}

	@Test
	public void settingsConnectTapjoyOpenOffersAndUpReturns() {
		SettingActivity settings = settings();
		Preference points = settings.pointPreference;
		assertEquals("积分达到20分后可关闭广告", points.getSummary());
		// Clicking the points preference should show offers once, and the home item should finish
		// the screen.
		points.getOnPreferenceClickListener().onPreferenceClick(points);
		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		assertEquals("|1", tapjoy.appId + "|" + tapjoy.offersShown);
		shadowOf(settings).clickMenuItem(android.R.id.home);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void choosingAModeSetsPlayModeAndSummary() {
		ListPreference modes = (ListPreference) settings().findPreference("mode_list");
		// Picking a mode should update both PlayerService.playMode and the list's summary.
		modes.setValue(main.getString(R.string.mode_all));
		assertEquals(main.getString(R.string.mode_all), PlayerService.playMode);
		assertEquals(PlayerService.playMode, modes.getSummary());
	}

	@Test
	public void twentyPointsUnlockTheShowAdsCheckboxForGood() {
		assertFalse(settings().showAdsPreference.isEnabled());
		// tapPoints sets the total that getTapPoints reports. Back at 0 the box stays enabled
		// because showAds was stored.
		TapjoyConnect.tapPoints = 20;
		assertTrue(settings().showAdsPreference.isEnabled());
		TapjoyConnect.tapPoints = 0;
		assertTrue(settings().showAdsPreference.isEnabled());
	}
}
