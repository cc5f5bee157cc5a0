/*
 * Walks the app's screens under Robolectric the way a user would: each test starts at PreloadData,
 * presses the real buttons, and follows every Intent a screen starts into the next screen.
 * VarsData, CarsData.plane, DriveData.mm and the shared interstitial are static, so reset clears
 * them before each test, and no test relies on another's leftovers. The helpers chain together:
 * cars() presses play, drive() then presses a plane button, and next() checks each hop. Assertions
 * read back drawable resource ids, ShadowMediaPlayer states and the ad flags.
 */
package com.briritro.helicopter_simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the app does, run from PreloadData through the screens' own buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void reset() {
		VarsData.a_preload = 0;
		VarsData.if_car = 0;
		VarsData.ads_was_show = 0;
		CarsData.plane = 1;
		DriveData.mm = null;
		// Registers a duration of 500 ms and no preparation delay for both raw loops;
		// ShadowMediaPlayer cannot prepare a data source it has no media info for.
		for (int id : new int[] {R.raw.car_normal, R.raw.car_speed}) {
			ShadowMediaPlayer.addMediaInfo(sound(id), new ShadowMediaPlayer.MediaInfo(500, 0));
		}
	}

	private static DataSource sound(int id) {
		// Builds the android.resource URI form of a raw id, so it compares equal to the data
		// source the player was given.
		return DataSource.toDataSource("android.resource://com.briritro.helicopter_simulator/" + id);
	}

	/** Checks that the screen started the given one last, and opens it. */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		// Each call consumes one started intent, so calling it twice checks two launches in turn.
		// If nothing was started, getComponent throws a NullPointerException instead of failing
		// the assert.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The next screen is built from the captured intent itself, so it receives whatever extras
		// the earlier screen put there.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static void press(Activity screen, int... ids) {
		for (int id : ids) screen.findViewById(id).performClick();
	}

	private static CarsData cars() {
		PreloadData start = Robolectric.buildActivity(PreloadData.class).setup().get();
		press(start, R.id.play);
		return next(start, CarsData.class).get();
	}

	private static DriveData drive(int car) {
		CarsData cars = cars();
		press(cars, car);
		return next(cars, DriveData.class).get();
	}

	private static int shown(Activity screen, int id) {
		// getCreatedFromResId gives the resource the drawable was loaded from, so tests compare
		// resource ids, not bitmaps.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startPreloadsTheAdAndOpensCars() {
		PreloadData start = Robolectric.buildActivity(PreloadData.class).setup().get();
		assertEquals(1, VarsData.a_preload);
		assertTrue(PreloadData.mInterstitialAd.isLoaded());
		press(start, R.id.play);
		next(start, CarsData.class);
	}

	@Test
	public void choosingPlaneTwoShowsPlaneThreeImage() {
		DriveData drive = drive(R.id.car2);
		// The car2 button stores plane 2 but shows the plane_3s image; this test pins that
		// mapping.
		assertEquals(2, CarsData.plane);
		assertEquals(R.drawable.plane_3s, shown(drive, R.id.whatcar));
	}

	@Test
	public void planeThreeShowsPlaneTwoImagesWhenTurning() {
		DriveData drive = drive(R.id.car3);
		assertEquals(R.drawable.plane_2s, shown(drive, R.id.whatcar));
		press(drive, R.id.func1);
		assertEquals(R.drawable.plane_2l, shown(drive, R.id.whatcar));
		// After one func1 press the plane is turned left; a second func1 returns it to straight,
		// then func2 turns it right.
		press(drive, R.id.func1, R.id.func2);
		assertEquals(R.drawable.plane_2r, shown(drive, R.id.whatcar));
	}

	@Test
	public void flightShowsPlaneDayRoadSoundAndBanner() {
		DriveData drive = drive(R.id.car1);
		assertEquals(R.drawable.plane_1s, shown(drive, R.id.whatcar));
		assertEquals(R.drawable.day, shown(drive, R.id.weather));
		// The background animation must already be running after setup, without any button press.
		assertTrue(((AnimationDrawable) ((ImageView) drive.findViewById(R.id.main_bg)).getDrawable()).isRunning());
		assertTrue(DriveData.mm.isPlaying());
		assertEquals(sound(R.raw.car_normal), shadowOf(DriveData.mm).getDataSource());
		// A background can only exist if the banner's loadAd ran, because that call is what sets
		// the colour.
		assertNotNull(drive.findViewById(R.id.adView).getBackground());
	}

	@Test
	public void leftAndRightShareOneToggle() {
		DriveData drive = drive(R.id.car1);
		press(drive, R.id.func1);
		assertEquals(R.drawable.plane_1l, shown(drive, R.id.whatcar));
		press(drive, R.id.func1);
		assertEquals(R.drawable.plane_1s, shown(drive, R.id.whatcar));
		press(drive, R.id.func2);
		assertEquals(R.drawable.plane_1r, shown(drive, R.id.whatcar));
		press(drive, R.id.func1);
		assertEquals(R.drawable.plane_1s, shown(drive, R.id.whatcar));
	}

	@Test
	public void speedSwapsTheLoopsWithoutOverlap() {
		DriveData drive = drive(R.id.car1);
		MediaPlayer normal = DriveData.mm;
		press(drive, R.id.func3);
		MediaPlayer fast = DriveData.mm;
		assertNotSame(normal, fast);
		assertFalse(normal.isPlaying());
		// The old loop must reach END, meaning released, before the new one plays, so the two
		// sounds never overlap.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(normal).getState());
		assertTrue(fast.isPlaying());
		assertEquals(sound(R.raw.car_speed), shadowOf(fast).getDataSource());
		press(drive, R.id.func3);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(fast).getState());
		assertTrue(DriveData.mm.isPlaying());
		assertEquals(sound(R.raw.car_normal), shadowOf(DriveData.mm).getDataSource());
	}

	@Test
	public void weatherGoesNightSmokeOtherNightDay() {
		DriveData drive = drive(R.id.car1);
		// Four taps go through the whole cycle and land back on day.
		for (int weather : new int[] {R.drawable.night, R.drawable.smoke, R.drawable.o_night, R.drawable.day}) {
			press(drive, R.id.func4);
			assertEquals(weather, shown(drive, R.id.weather));
		}
	}

	@Test
	public void leavingDriveStopsTheSoundAndOpensCars() {
		DriveData drive = drive(R.id.car1);
		MediaPlayer first = DriveData.mm;
		press(drive, R.id.back);
		assertFalse(DriveData.mm.isPlaying());
		CarsData cars = next(drive, CarsData.class).get();
		press(cars, R.id.car4);
		ActivityController<DriveData> again = next(cars, DriveData.class);
		// Pressing back only stops the first player; it is released when the next DriveData visit
		// starts.
		assertEquals("the next visit releases the stopped player", ShadowMediaPlayer.State.END, shadowOf(first).getState());
		again.get().onBackPressed();
		assertFalse(DriveData.mm.isPlaying());
		next(again.get(), CarsData.class);
		// This screen is built with no intent, so pausing it alone has to stop the sound.
		again = Robolectric.buildActivity(DriveData.class).setup();
		again.pause();
		assertFalse(DriveData.mm.isPlaying());
	}

	@Test
	public void backFromCarsOpensPreload() {
		CarsData cars = cars();
		press(cars, R.id.back);
		next(cars, PreloadData.class);
		cars.onBackPressed();
		next(cars, PreloadData.class);
	}

	@Test
	public void carsShowsTheInterstitialOnceThenSkips() {
		CarsData cars = cars();
		// Opening Cars used the preloaded ad: show cleared its loaded flag and set ads_was_show.
		assertFalse(PreloadData.mInterstitialAd.isLoaded());
		assertEquals(1, VarsData.ads_was_show);
		assertNotNull(cars.findViewById(R.id.adView).getBackground());
		press(cars, R.id.back);
		assertEquals(0, VarsData.ads_was_show);
		// This Cars screen finds no ad loaded, so it requests one instead of showing one, and the
		// flag stays 0.
		Robolectric.buildActivity(CarsData.class).setup();
		assertTrue("none was loaded, so a new one is requested", PreloadData.mInterstitialAd.isLoaded());
		assertEquals(0, VarsData.ads_was_show);
	}

	@Test
	public void closingTheInterstitialOnDriveStartsTheFlight() {
		DriveData first = drive(R.id.car1);
		press(first, R.id.back);
		CarsData cars = next(first, CarsData.class).get();
		// After returning from Drive, a fresh ad is loaded and waiting for the next screen.
		assertTrue(PreloadData.mInterstitialAd.isLoaded());
		press(cars, R.id.car2);
		DriveData drive = next(cars, DriveData.class).get();
		// Here show calls onAdClosed straight away, so the flight must start from that callback.
		// Being loaded again afterwards means a new request follows the close.
		assertEquals(1, VarsData.ads_was_show);
		assertTrue(PreloadData.mInterstitialAd.isLoaded());
		assertTrue(DriveData.mm.isPlaying());
		assertEquals(R.drawable.plane_3s, shown(drive, R.id.whatcar));
	}

	@Test
	public void screensWithoutPreloadingSendToPreload() {
		// reset leaves a_preload at 0, so both screens send the user to PreloadData and DriveData
		// never creates its player.
		CarsData cars = Robolectric.buildActivity(CarsData.class).setup().get();
		DriveData drive = Robolectric.buildActivity(DriveData.class).setup().get();
		assertEquals(null, DriveData.mm);
		next(cars, PreloadData.class);
		next(drive, PreloadData.class);
	}
}
