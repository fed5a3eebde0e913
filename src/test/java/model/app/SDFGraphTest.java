/*
 * Writes small SDF3 files into a JUnit temporary folder from a compact channel notation and reads
 * them with SDF3ReadHandler. It then checks the parsed graph and SDFGraph's consistency and
 * deadlock checks. sdf3 is public and static, so the scheduler tests build graphs the same way.
 */
package model.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import model.app.handler.SDF3ReadHandler;

public class SDFGraphTest {
	@TempDir
	Path dir;

	// Writes an SDF3 file of channels "src srcRate dst dstRate initialTokens".
	public static String sdf3(Path dir, String... channels) throws IOException {
		// LinkedHashMap keeps actors in first-mention order, so "a 2 b 3 0", "b 1 c 2 4" gives a,
		// b, c.
		Map<String, String> ports = new LinkedHashMap<>();
		String channelElements = "";
		for (int i = 0; i < channels.length; i++) {
			String[] c = channels[i].split(" ");
			// Channel i gives its source an out port o<i> and its destination an in port i<i>;
			// concat appends to the ports already written for that actor.
			ports.merge(c[0], "<port name='o" + i + "' type='out' rate='" + c[1] + "'/>", String::concat);
			ports.merge(c[2], "<port name='i" + i + "' type='in' rate='" + c[3] + "'/>", String::concat);
			channelElements += "<channel name='c" + i + "' srcActor='" + c[0] + "' srcPort='o" + i + "' dstActor='"
					+ c[2] + "' dstPort='i" + i + "' initialTokens='" + c[4] + "'/>";
		}
		StringBuilder xml = new StringBuilder("<sdf3 type='sdf'><applicationGraph name='g'><sdf name='g' type='g'>");
		ports.forEach((actor, port) -> xml.append("<actor name='" + actor + "' type='t'>" + port + "</actor>"));
		// Each call gets a fresh file name, so several graphs can share one folder.
		Path file = Files.createTempFile(dir, "g", ".xml");
		Files.writeString(file, xml + channelElements + "<sdfProperties/></sdf></applicationGraph></sdf3>");
		return file.toString();
	}

	private SDFGraph read(String... channels) throws IOException {
		return new SDF3ReadHandler().makeSDFGraph(sdf3(dir, channels));
	}

	@Test
	public void readsActorsRatesAndInitialTokens() throws IOException {
		SDFGraph graph = read("a 2 b 3 0", "b 1 c 2 4");
		assertEquals("a b c", String.join(" ", graph.getActorList().stream().map(Actor::getActorName).toList()));
		Channel channel = graph.getChannelList().get(1);
		assertEquals("c1", channel.getChanName());
		assertEquals(graph.getActorList().get(1), channel.getSrcActor());
		assertEquals(graph.getActorList().get(2), channel.getDstActor());
		assertEquals(1, channel.getChanSrcPort().getPortRate());
		assertEquals(2, channel.getChanDstPort().getPortRate());
		assertEquals(4, channel.getChanInitDelay());
		// The first channel keeps its own rates: b consumes 3 there.
		assertEquals(3, graph.getChannelList().get(0).getChanDstPort().getPortRate());
	}

	@Test
	public void consistencyNeedsBalancedRates() throws IOException {
		// Balances with a=3, b=2, c=1: 3*2 = 2*3 and 2*1 = 1*2.
		assertTrue(read("a 2 b 3 0", "b 1 c 2 0").isConsistent());
		// The path a, b, c forces c = a, but the a-to-c channel needs a = 2c.
		assertFalse(read("a 1 b 1 0", "b 1 c 1 0", "a 1 c 2 0").isConsistent());
	}

	@Test
	public void deadlockFreeNeedsEnoughInitialTokens() throws IOException {
		// Counts are a=1, b=2; the 2 tokens let a fire, then b twice.
		assertTrue(read("a 2 b 1 0", "b 1 a 2 2").isDeadlockFree());
		// One token is below a's rate of 2, and b has nothing to read.
		assertFalse(read("a 2 b 1 0", "b 1 a 2 1").isDeadlockFree());
	}
}
