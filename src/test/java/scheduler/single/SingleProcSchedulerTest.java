/*
 * Checks the scheduler's text output. main runs with no arguments while System.out is captured,
 * and optimize runs on small graphs written by SDFGraphTest.sdf3; getEnable then reports which
 * schedulers were valid.
 */
package scheduler.single;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import model.app.SDFGraphTest;
import model.app.handler.SDF3ReadHandler;

public class SingleProcSchedulerTest {

	@Test
	public void commandLinePrintsTheGraphAndEachValidSchedule() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Restored in finally, so a failing main does not leave later tests printing into the
		// buffer.
		System.setOut(new PrintStream(printed));
		try {
			SingleProcScheduler.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.contains("nodeNum[5] edgeNum[4]"));
		assertTrue(text.contains("edge vectors: MotionEst -> Transform, production 2, consumption 4, delay 0"));
		assertTrue(text.contains("Schedule Name: APGAN\r\n"
				+ "Schedule: ReadFrame (2 (2 MotionEst) Transform Entropy WriteBitstream)\r\n"
				+ "CODE SIZE: 5\r\nBUFFER SIZE MAP: [4, 4, 1, 1]\r\nBUFFER COST: 10\r\n"));
		assertTrue(text.contains("Schedule Name: MINBUF\r\nSchedule: ReadFrame (2 MotionEst) Transform Entropy "
				+ "WriteBitstream (2 MotionEst) Transform Entropy WriteBitstream\r\nCODE SIZE: 9\r\n"));
		// Flat fires MotionEst 4 times before any Transform, so that edge holds 4 x 2 = 8 tokens;
		// the cost is the sum 4 + 8 + 2 + 2 = 16.
		assertTrue(text.contains("Schedule Name: Flat\r\n"
				+ "Schedule: ReadFrame (4 MotionEst) (2 Transform) (2 Entropy) (2 WriteBitstream)\r\n"
				+ "CODE SIZE: 5\r\nBUFFER SIZE MAP: [4, 8, 2, 2]\r\nBUFFER COST: 16\r\n"));
		assertFalse(text.contains("TwoNode"));
	}

	@Test
	public void schedulersValidByNodeCountAndInitialTokens(@TempDir Path dir) throws IOException {
		SingleProcScheduler scheduler = new SingleProcScheduler("");
		String twoNodes = scheduler.optimize(scheduler.makeSDFGraph(
				new SDF3ReadHandler().makeSDFGraph(SDFGraphTest.sdf3(dir, "a 2 b 3 0"))));
		// Only the part before the first dashed line is compared. Rates 2 and 3 need a three times
		// and b twice, and (2 a) b a b peaks at 4 tokens after the first two firings of a.
		assertEquals("Schedule Name: TwoNode\r\nSchedule: (2 a) b a b\r\nCODE SIZE: 4\r\n"
				+ "BUFFER SIZE MAP: [4]\r\nBUFFER COST: 4\r\n", twoNodes.split("-+\r\n")[0]);
		assertFalse(scheduler.getEnable("APGAN"));

		// A three-actor cycle with one initial token.
		scheduler.optimize(scheduler.makeSDFGraph(new SDF3ReadHandler().makeSDFGraph(
				SDFGraphTest.sdf3(dir, "a 1 b 1 0", "b 1 c 1 0", "c 1 a 1 1"))));
		assertFalse(scheduler.getEnable("MINBUF"));
		assertFalse(scheduler.getEnable("TwoNode"));
		assertTrue(scheduler.getEnable("APGAN"));
	}
}
