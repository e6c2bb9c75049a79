package be.ralleria.sbbk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the VBL stand-in of stubs/ on the port of the proxy setting that surefire
 * gives the app, and builds league data with dates relative to now.
 */
final class VblStandIn implements AutoCloseable {
	static final String[] HSE = {"BVBL9001HSE  1", "Basket Ralleria HSE A"};
	static final String[] U16 = {"BVBL9001J16  1", "Basket Ralleria U16"};
	static final String[] OOST = {"BVBL9002HSE  1", "BC Oostrand HSE A"};
	static final long HOUR = 3600 * 1000L, DAY = 24 * HOUR;

	private final Process process;

	/** Serves the given data: a map with clubs, teams, poules and games. */
	VblStandIn(Object data) throws Exception {
		this(write(data));
	}

	VblStandIn(File data) throws Exception {
		process = new ProcessBuilder("python3", "stubs/vbl_stub.py", System.getProperty("http.proxyPort"), data.getPath())
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// the stand-in prints its first line once it listens
		new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
	}

	@Override
	public void close() throws Exception {
		process.destroy();
		process.waitFor();
	}

	static File write(Object data) throws Exception {
		File file = File.createTempFile("vbl", ".json");
		file.deleteOnExit();
		new ObjectMapper().writeValue(file, data);
		return file;
	}

	static String json(Object data) throws Exception {
		return new ObjectMapper().writeValueAsString(data);
	}

	static Date fromNow(long millis) {
		return new Date(new Date().getTime() + millis);
	}

	/** The given hour of the day that lies the given number of days back. */
	static Date daysAgoAt(int days, int hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, -days);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, 0);
		return calendar.getTime();
	}

	static Map<String, Object> game(String[] home, String[] away, Date date, String poule, String uitslag) {
		return map("tTGUID", home[0], "tTNaam", home[1], "tUGUID", away[0], "tUNaam", away[1],
				"datumString", new SimpleDateFormat("dd-MM-yyyy").format(date), "beginTijd", new SimpleDateFormat("HH.mm").format(date),
				"pouleNaam", poule, "uitslag", uitslag, "accGUID", "BVBL9001ACC1", "accNaam", "Sporthal De Ralle");
	}

	static Map<String, Object> data(List<?> clubs, List<?> teams, List<?> poules, List<?> games) {
		return map("clubs", clubs, "teams", teams, "poules", poules, "games", games);
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	/** Runs the main looper, where the app's download callbacks arrive, until done (30 s at most). */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = new Date().getTime() + 30000;
		boolean isDone;
		while (!(isDone = done.getAsBoolean()) && new Date().getTime() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", isDone);
	}
}
