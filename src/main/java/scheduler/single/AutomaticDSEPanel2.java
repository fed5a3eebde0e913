/*
 * Builds the Swing window that opens a project. Each spec file is parsed and checked for
 * consistency and deadlock freedom, then converted into a graph held by the shared
 * SingleProcScheduler. Every accepted file gets its own DSEPanel tab. Rejected files are reported
 * in a dialog and dropped from the scheduler's spec list, so tab positions, specFileList and
 * sdfGraphList stay aligned by index.
 */
package scheduler.single;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;

import mapss.dif.csdf.sdf.SDFGraph;

import model.app.handler.SDF3ReadHandler;

public class AutomaticDSEPanel2 extends JPanel {
	JProgressBar progressBar;

	SingleProcScheduler mo;

	public AutomaticDSEPanel2(SingleProcScheduler mo) {
		this.mo = mo;
		progressBar= new JProgressBar();
	}

	public JTabbedPane generateTabContainer() {
		JTabbedPane tabContainer = new JTabbedPane();
		tabContainer.setPreferredSize(new Dimension(400, 700));
		progressBar.setMaximum(mo.specFileList.size());
		progressBar.setValue(0);
		progressBar.setStringPainted(true); 
		int idx = 0;

		// Iterates over a copy because rejected entries are removed from specFileList inside the
		// loop.
		for (String specFile : new ArrayList<>(mo.specFileList)) {
			SDFGraph graph = readGraphInformation(specFile);
			if (graph != null) {
				progressBar.setValue(idx + 1);
				tabContainer.add(new DSEPanel(mo,idx++));
			} else {
				// A refused file leaves the list, so a panel's idx also matches its spec file.
				mo.specFileList.remove(specFile);
			}
		}
		return tabContainer;
	}

	/**
	 * Opens a project: args are the architecture file, the folder of the spec files and the
	 * project file.
	 */
	public static void main(String[] args) {
		SingleProcScheduler mo = new SingleProcScheduler(args[0]);
		mo.readFilesFromHopes(args[1], args[2]);
		AutomaticDSEPanel2 panel = new AutomaticDSEPanel2(mo);
		JFrame frame = new JFrame("Single Processor Scheduler");
		frame.add(panel);
		panel.add(panel.progressBar);
		// readFilesFromHopes must have filled specFileList before this point, or no tabs are
		// built.
		panel.add(panel.generateTabContainer());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Returns null for a rejected file. Only an accepted graph is appended to sdfGraphList, and
	 * that is what lets a tab's idx index that list.
	 */
	private SDFGraph readGraphInformation(String specFile) {
		SDF3ReadHandler sdf3ReadHandler = new SDF3ReadHandler();
		model.app.SDFGraph rawGraph = sdf3ReadHandler.makeSDFGraph(specFile);
		if (isValidGraph(rawGraph, specFile)) {
			SDFGraph graph = mo.makeSDFGraph(rawGraph);
			mo.sdfGraphList.add(graph); 
			return graph;
		}
		return null;
	}

	/**
	 * Consistency is checked before deadlock freedom, and only the first failed check is reported.
	 */
	private boolean isValidGraph(model.app.SDFGraph rawGraph, String specFile) {
		if (!rawGraph.isConsistent()) {
			System.out.println("This graph is not consistent");
			JOptionPane.showMessageDialog(this.getParent(), specFile + " is not consistent");
			return false;
		}

		if (!rawGraph.isDeadlockFree()) {
			System.out.println("This graph is deadlocked");
			JOptionPane.showMessageDialog(this.getParent(), specFile + " is deadlocked");
			return false;
		}
		return true;
	}
}
