/*
 * Drives the scheduler's DSE tab panel on a benchmark copied into a temporary folder. It builds
 * the tabs, clicks Run and one save button, and checks the status text, which buttons are enabled
 * and the mapping and schedule XML that saving writes.
 */
package scheduler.single;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AutomaticDSEPanel2Test {
	@TempDir
	Path dir;

	private DSEPanel open() throws IOException {
		// The copy makes saving write into the temporary folder and leaves the benchmark files
		// unchanged.
		for (String name : new String[] { "x264", "x264_mapping.xml", "x264_SDF_0.xml", "hopes.xml" }) {
			Files.copy(Path.of("benchmarks", name), dir.resolve(name));
		}
		SingleProcScheduler mo = new SingleProcScheduler(dir + "/x264");
		mo.readFilesFromHopes(dir.toString(), dir + "/hopes.xml");
		// The benchmark has one spec file, x264_SDF_0.xml, which gives one tab named without the
		// extension.
		JTabbedPane tabs = new AutomaticDSEPanel2(mo).generateTabContainer();
		assertEquals(1, tabs.getTabCount());
		assertEquals("x264_SDF_0", tabs.getTitleAt(0));
		return (DSEPanel) tabs.getComponentAt(0);
	}

	private static List<JButton> buttons(DSEPanel panel) {
		// Expects the panel's second component to be a JPanel holding only buttons, Run first; any
		// other component fails the cast.
		return Arrays.stream(((JPanel) panel.getComponent(1)).getComponents()).map(JButton.class::cast)
				.collect(Collectors.toList());
	}

	@Test
	public void opensATabPerSpecFile() throws IOException {
		DSEPanel panel = open();
		assertEquals("Optimization Ready", panel.statusText.getText());
		// Before a run, only the first button, Run, is enabled.
		assertTrue(buttons(panel).stream().skip(1).noneMatch(JButton::isEnabled));
	}

	@Test
	public void runShowsResultsAndEnablesValidSaves() throws IOException {
		DSEPanel panel = open();
		buttons(panel).get(0).doClick();
		assertTrue(panel.statusText.getText().contains("Schedule: ReadFrame (2 (2 MotionEst) Transform Entropy WriteBitstream)"));
		// Joins the texts of the enabled buttons only, in panel order.
		assertEquals("Run Save MINBUF Save APGAN Save DLC Save Flat Save PROCEDURE", buttons(panel).stream()
				.filter(JButton::isEnabled).map(JButton::getText).collect(Collectors.joining(" ")));
	}

	@Test
	public void saveWritesMappingAndSchedule() throws IOException {
		DSEPanel panel = open();
		buttons(panel).get(0).doClick();
		buttons(panel).stream().filter(button -> button.getText().equals("Save APGAN")).findFirst().get().doClick();

		// Runs of whitespace become one space, so the checks ignore JAXB's indentation and line
		// breaks.
		String mapping = Files.readString(dir.resolve("x264_mapping.xml")).replaceAll("\\s+", " ");
		assertTrue(mapping.contains("<task name=\"ReadFrame\"> <device> <mappingSet> <processor pool=\"ARM_A53\" localId=\"0\"/>"));
		assertTrue(mapping.contains("<task name=\"MotionEst\"> <device> <mappingSet> <processor pool=\"ARM_A53\" localId=\"0\"/>"));
		// The schedule file is named after the spec file plus ",1,schedule.xml".
		String schedule = Files.readString(dir.resolve("x264_SDF_0,1,schedule.xml")).replaceAll("\\s+", " ");
		assertTrue(schedule.contains("<schedule type=\"SINGLE\"> <taskGroups> <taskGroup name=\"Default\""));
		// matches must cover the whole text, hence the .* at both ends, and loop\d+ accepts any
		// loop number. APGAN's (2 (2 MotionEst) Transform ...) appears as a loop of repetition 2
		// holding MotionEst with repetition 2.
		assertTrue(schedule.matches(".*<scheduleGroup name=\"Default\" scheduleType=\"STATIC\" poolName=\"ARM_A53\" "
				+ "localId=\"0\"> <scheduleElement> <task name=\"ReadFrame\" repetition=\"1\"/> </scheduleElement> "
				+ "<scheduleElement> <loop name=\"loop\\d+\" repetition=\"2\"> <scheduleElement> <task name=\"MotionEst\" "
				+ "repetition=\"2\"/> </scheduleElement> <scheduleElement> <task name=\"Transform\" .*"));
	}
}
