/*
 * Lists the scheduling strategies, each with a display name, a factory that builds the strategy
 * for a graph, and a validity rule. By default a strategy applies to graphs whose node count is
 * not 2. TWONODE applies only to exactly 2 nodes, and MINBUF also requires the graph to have no
 * feedback.
 */
package scheduler.single;

import java.util.function.Function;

import javax.swing.JButton;

import mapss.dif.DIFScheduleStrategy;
import mapss.dif.csdf.sdf.SDFGraph;
import mapss.dif.csdf.sdf.sched.APGANStrategy;
import mapss.dif.csdf.sdf.sched.DLCStrategy;
import mapss.dif.csdf.sdf.sched.FlatStrategy;
import mapss.dif.csdf.sdf.sched.MinBufferStrategy;
import mapss.dif.csdf.sdf.sched.ProcedureStrategy;
import mapss.dif.csdf.sdf.sched.TwoNodeStrategy;

public enum Scheduler {
	MINBUF("MINBUF", MinBufferStrategy::new) {
		@Override
		public boolean isValid(SDFGraph graph, boolean hasFeedBack) {
			// Example: a three-node graph with a delayed channel fails here but passes the default
			// rule.
			return super.isValid(graph, hasFeedBack) && !hasFeedBack;//无反馈+多节点
		}
	},
	APGAN("APGAN", APGANStrategy::new),
	DLC("DLC", DLCStrategy::new),
	FLAT("Flat", FlatStrategy::new),
	PROCEDURE("PROCEDURE", ProcedureStrategy::new),
	TWONODE("TwoNode", TwoNodeStrategy::new) {
		@Override
		public boolean isValid(SDFGraph graph, boolean hasFeedBack) {
			return graph.nodes().size() == 2;//节点个数=2时有效
		}
	};

	/**
	 * Also serves as the key in the enable and schedule maps and as the save button label; "Flat"
	 * and "TwoNode" differ from the constant names.
	 */
	public String name;
	private Function<SDFGraph, DIFScheduleStrategy> instanceCreator;

	Scheduler(String name, Function<SDFGraph, DIFScheduleStrategy> instanceCreator) {
		this.name = name;
		this.instanceCreator = instanceCreator;
	}

	/**
	 * Builds a new strategy object on each call.
	 */
	public DIFScheduleStrategy instance(SDFGraph graph) {
		return instanceCreator.apply(graph);
	}

	public boolean isValid(SDFGraph graph, boolean hasFeedBack) {
		return graph.nodes().size() != 2;//节点个数!=2时有效
	}
	
	public JButton createSaveButton(){
		return new JButton("Save "+name);
	}
}
