/*
 * Writes one computed single-processor schedule to XML. saveResult first loads the project's
 * mapping file, and storeMapping assigns every task fired anywhere in the schedule to the first
 * processor of the architecture's first pool. It then creates a new schedule file, whose tree
 * storeSchedule builds from the schedule's firings and nested loops in order. Both walks recurse
 * into inner schedules. The static loop counter is shared by every save in the process, so loop
 * names keep increasing across files.
 */
package scheduler.single;

import hopes.cic.xml.CICMappingType;
import hopes.cic.xml.CICMappingTypeLoader;
import hopes.cic.xml.CICScheduleType;
import hopes.cic.xml.CICScheduleTypeLoader;
import hopes.cic.xml.LoopType;
import hopes.cic.xml.MappingDeviceType;
import hopes.cic.xml.MappingProcessorIdType;
import hopes.cic.xml.MappingSetType;
import hopes.cic.xml.MappingTaskType;
import hopes.cic.xml.ScheduleElementType;
import hopes.cic.xml.ScheduleGroupType;
import hopes.cic.xml.ScheduleType;
import hopes.cic.xml.TaskGroupForScheduleType;
import hopes.cic.xml.TaskGroupsType;
import hopes.cic.xml.TaskInstanceType;

import java.io.File;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JOptionPane;

import mapss.dif.csdf.sdf.SDFGraph;

import mocgraph.Node;
import mocgraph.sched.Firing;
import mocgraph.sched.Schedule;
import mocgraph.sched.ScheduleElement;

import model.architecture.GenericArch;

public class ResultFile {
	private static final AtomicInteger loopId = new AtomicInteger();

	public static void saveResult(SDFGraph g, GenericArch arch, String project_path, String sdf_path, Schedule s) {
		String mappingFileName = project_path + "_mapping.xml";
		// Precondition: sdf_path contains ".xml", so "specs/a.xml" becomes
		// "specs/a,1,schedule.xml". Without ".xml", substring throws before the try block is
		// reached.
		String scheFileName = sdf_path.substring(0, sdf_path.lastIndexOf(".xml")) + ",1,schedule.xml";
		CICMappingTypeLoader map_loader = new CICMappingTypeLoader();
		CICScheduleTypeLoader sche_loader = new CICScheduleTypeLoader();

		// Any failure is printed and shown; if the mapping step fails, the schedule file is not
		// written.
		try{
			// The mapping file is loaded rather than created, so it must already exist and list
			// every fired task. The schedule file below is created anew.
			CICMappingType map = map_loader.loadResource(mappingFileName);
			storeMapping(g, arch, map, s);
			map_loader.storeResource(map, new File(mappingFileName));

			CICScheduleType sche = sche_loader.createResource(scheFileName);
			sche.setType("SINGLE");
			storeSchedule(g, sche, s, arch);
			sche_loader.storeResource(sche, new File(scheFileName));
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, scheFileName + " is not saved: " + e);
		}

	}

	/**
	 * A task fired in several places in the schedule is updated each time, always with the same
	 * values.
	 */
	public static void storeMapping(SDFGraph g, GenericArch arch, CICMappingType map, Schedule schedule) {
		Iterator<ScheduleElement> scheduleElements = schedule.iterator();
		while (scheduleElements.hasNext()) {
			// Get schedule element
			ScheduleElement scheduleElement = scheduleElements.next();
			//sdf, single processor, mapping case: a firing, or an inner schedule of firings.
			if (scheduleElement instanceof Firing) { // firig element
				Firing firingElement = (Firing) scheduleElement;
				String name = g.getName((Node) firingElement.getFiringElement());
				updateFiringElementMapping(name, map, arch);
			} else if (scheduleElement instanceof Schedule) { // inner schedule (ex. (2(a)b))
				storeMapping(g, arch, map, (Schedule) scheduleElement);
			}
		}
	}

	/**
	 * Expects the task to have at least one device, mapping set and processor entry. Only the
	 * first of each is touched, and it is set to the name of the architecture's pool 0 with local
	 * id 0.
	 */
	private static void updateFiringElementMapping(String name, CICMappingType map, GenericArch arch) {
		/*
		 * Update <mapping> for the task
		 */
		//1.
		// get <task> of which name matched name.
		MappingTaskType mtt = getTaskInMapping(map, name);
		//2.
		//get first <device>
		List<MappingDeviceType> mdt = mtt.getDevice();
		//3.
		//get first <mappingset>
		List<MappingProcessorIdType> mpit = mdt.get(0).getMappingSet().get(0).getProcessor();
		//4.
		//get first <processor>	  
		mpit.get(0).setPool(arch.getPool(0).getName());//单核
		mpit.get(0).setLocalId(BigInteger.ZERO);
	}

	private static MappingTaskType getTaskInMapping(CICMappingType in, String taskName) {
		// Matches by exact name and takes the first hit. The assert below runs only when
		// assertions are enabled; otherwise null is returned for an unknown task.
		MappingTaskType mapping = in.getTask().stream()
				.filter(task -> task.getName().equals(taskName))
				.findFirst()
				.orElse(null);

		assert (mapping != null) : "There is no task[" + taskName + "] in <mapping>";

		return mapping;
	}

	/**
	 * The result tree is one TaskGroups root holding the Default task group. That group holds the
	 * Default schedule group, which holds the top-level schedule elements in schedule order.
	 */
	public static void storeSchedule(SDFGraph g, CICScheduleType sche, Schedule schedule, GenericArch arch) {
		// Root Element
		TaskGroupsType taskGroups = new TaskGroupsType();
		// First TaskGroupType with name "Default"
		TaskGroupForScheduleType groupForSchedule = createDefaultTaskGroup();
		// 2) schedule
		// Second ScheduleGroupType with name "Default"
		ScheduleGroupType scheduleGroup = createDefaultScheduleGroup();

		Iterator<ScheduleElement> scheduleElements = schedule.iterator();

		// With no architecture or no pools, the pool name stays "HOSTPC" from
		// createDefaultScheduleGroup.
		if ((arch != null) && (arch.getPoolNames().length > 0)) {
			scheduleGroup.setPoolName(arch.getPoolNames()[0]);
		}

		while (scheduleElements.hasNext()) {
			ScheduleElementType scheduleElement = createScheduleElement(scheduleElements.next(), g);
			//3) add ScheduleType
			scheduleGroup.getScheduleElement().add(scheduleElement);
		}
		//4) add Task goup
		groupForSchedule.getScheduleGroup().add(scheduleGroup);
		taskGroups.getTaskGroup().add(groupForSchedule);
		sche.setTaskGroups(taskGroups);
	}

	/**
	 * Example: an inner schedule with iteration count 2 holding firing a becomes a loop named
	 * "loopN", with repetition 2 and a's task entry as its only element. A firing b becomes a task
	 * entry named from the graph, with b's own count as repetition.
	 */
	private static ScheduleElementType createScheduleElement(ScheduleElement element, SDFGraph g) {
		ScheduleElementType scheduleElement = new ScheduleElementType();
		BigInteger iterCount = BigInteger.valueOf(element.getIterationCount());
		if (element instanceof Schedule) { // inner schedule (ex. (2(a)b)) 
			Schedule schedule = (Schedule) element;
			LoopType loop = new LoopType();
			loop.setName("loop" + loopId.getAndIncrement());
			loop.setRepetition(iterCount);
			Iterator<ScheduleElement> innerElements = schedule.iterator();
			innerElements.forEachRemaining(innerSchedule -> 
				loop.getScheduleElement().add(createScheduleElement(innerSchedule, g))
					);
			scheduleElement.setLoop(loop);
		} else { // firig element (ex. a)
			// Any element that is not a Schedule is taken to be a Firing; another kind would fail
			// this cast.
			Firing firingElement = (Firing) element;
			String name = g.getName((Node) firingElement.getFiringElement());
			TaskInstanceType ti = new TaskInstanceType();
			ti.setName(name);
			ti.setRepetition(iterCount);
			scheduleElement.setTask(ti);
		}
		return scheduleElement;
	}


	private static TaskGroupForScheduleType createDefaultTaskGroup() {
		// 1) task group
		TaskGroupForScheduleType tgst = new TaskGroupForScheduleType();
		tgst.setName("Default");
		tgst.setInitiationInterval(BigInteger.ZERO);
		tgst.setLatency(BigInteger.ZERO);
		tgst.setModeName("Default");
		tgst.setModeTransitionDelay(BigInteger.ZERO);
		tgst.setThroughput("1");
		return tgst;
	}

	private static ScheduleGroupType createDefaultScheduleGroup() {
		// 2) schedule
		// Second ScheduleGroupType with name "Default"
		ScheduleGroupType scheduleGroup = new ScheduleGroupType();
		scheduleGroup.setName("Default");
		scheduleGroup.setScheduleType(ScheduleType.STATIC);
		scheduleGroup.setPoolName("HOSTPC");
		scheduleGroup.setLocalId(BigInteger.ZERO);
		return scheduleGroup;
	}

}
