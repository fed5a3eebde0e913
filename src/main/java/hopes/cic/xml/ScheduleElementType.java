package hopes.cic.xml;

// A loop or a task.
public class ScheduleElementType {
	private LoopType loop;
	private TaskInstanceType task;

	public void setLoop(LoopType loop) {
		this.loop = loop;
	}

	public void setTask(TaskInstanceType task) {
		this.task = task;
	}
}
