package scheduler.single;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DSEPanel extends JPanel {
	public SingleProcScheduler mo;
	public int idx;
	JTextArea statusText = new JTextArea();
	JScrollPane scrollText;

	private Map<String, JButton> saveButtons = new HashMap<>();

	public DSEPanel(SingleProcScheduler mo, int idx) {
		this.mo = mo;
		this.idx = idx;
		setLayout(new FlowLayout());
		prepareScrollTextPane();
		add(scrollText);
		add(prepareButtons());
	}

	/*
	 * Create a panel which includes buttons
	 */
	private JPanel prepareButtons() {
		JPanel buttonArea = new JPanel();
		buttonArea.setLayout(new BoxLayout(buttonArea, BoxLayout.PAGE_AXIS));
		// 1) create optimization run button
		JButton runButton = new JButton("Run");
		// Every Run recomputes all schedules for this panel's graph.
		runButton.addActionListener(this::runButton_actionPerformed);
		buttonArea.add(runButton);
		// 2) create save button for each scheduler
		for (Scheduler scheduler : Scheduler.values()) {
			// The listener captures this scheduler's name and this panel's idx, so a save always
			// targets this panel's graph.
			JButton button = scheduler.createSaveButton();
			button.addActionListener(e -> mo.saveResult(scheduler.name, idx));
			// Stays disabled until Run has computed schedules and marked this scheduler valid.
			button.setEnabled(false);
			saveButtons.put(scheduler.name, button);
			buttonArea.add(button);
		}
		return buttonArea;
	}

	private void prepareScrollTextPane() {
		// Text Pane
		scrollText = new JScrollPane(statusText, 
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollText.setPreferredSize(new Dimension(800, 500));
		statusText.setText("Optimization Ready");
	}
	
	/*
	 * When a user clicks RUN button, optimize the SDF graph of this panel.
	 * Result, a list of schedules are stored in mo.
	 * Then printed out in statusText and enable save buttons
	 */
	private void runButton_actionPerformed(ActionEvent e) {
		// optimize fills the enable entry for every Scheduler name before the buttons read it, so
		// getEnable is not null afterwards.
		String result = mo.optimize(mo.sdfGraphList.get(idx));
		System.out.println(result);
		statusText.setText(result);
		// enable save button
		saveButtons.entrySet()
		.stream().forEach(entry -> entry.getValue().setEnabled(
				mo.getEnable(entry.getKey())));
	}

	/**
	 * JTabbedPane.add(Component) uses this name as the tab title.
	 */
	@Override
	public String getName() {
		String path = mo.specFileList.get(idx);
		// For "bench/foo.xml" this gives "foo"; a path without ".xml" makes substring throw.
		return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".xml"));		
	}
}
