package org.evvotor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vendored speech recognizer */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognizerTest {

	static long timerThreads() {
		// Counts live threads with java.util.Timer's default name prefix "Timer-".
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	/** A key handed in where the context holds none starts the recognizer; its recordings share one timeout thread */
	@Test
	public void suppliedKeyStartsTheRecognizerWhoseRecordingsShareOneTimer() throws Exception {
		SpeechRecognizer recognizer = SpeechRecognizer.getInstanceWithKey(RuntimeEnvironment.getApplication(), "0123456789abcdef0123456789abcdef");
		recognizer.delayEnabled = false;
		long before = timerThreads();
		for (int i = 0; i < 3; i++) {
			recognizer.startRecording(null);
			recognizer.stopRecording();
		}
		// One timer thread per recording would add three here; at most one new thread is allowed.
		assertTrue(timerThreads() - before <= 1);
	}
}
