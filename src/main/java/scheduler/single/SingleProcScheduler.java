/*
 * Holds the state shared by all tabs of one project. readFilesFromHopes fills specFileList, and
 * makeSDFGraph converts each parsed graph and records whether it has a delayed channel. optimize
 * runs every applicable strategy on a graph and keeps the schedules by strategy name, and
 * saveResult hands one kept schedule to ResultFile. The enable flags are shared by all graphs and
 * describe only the most recent optimize call.
 */
package scheduler.single;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mapss.dif.DIFScheduleUtilities;
import mapss.dif.csdf.sdf.SDFEdgeWeight;
import mapss.dif.csdf.sdf.SDFGraph;
import mapss.dif.csdf.sdf.SDFNodeWeight;
import mapss.dif.csdf.sdf.mem.BufferUtilities;

import mocgraph.Edge;
import mocgraph.Node;
import mocgraph.sched.Schedule;

import model.app.Actor;
import model.app.ActorPort;
import model.app.Channel;
import model.app.handler.SDF3ReadHandler;
import model.architecture.GenericArch;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class SingleProcScheduler {

	/**
	 * Callers keep specFileList and sdfGraphList index-aligned, so position i in both belongs to
	 * the same spec file.
	 */
	public List<String> specFileList; // SDF3 spec file names
	public List<SDFGraph> sdfGraphList; // Scheduling core SDF class
	private Map<SDFGraph, Map<String, Schedule>> graphSchedules; // Schedules for each SDF graph
	/**
	 * Holds the architecture file given to the constructor. saveResult also uses it as the project
	 * prefix, so "arch.xml" gives the mapping file "arch.xml_mapping.xml".
	 */
	private String path; // predefined xml path from User
	private GenericArch arch; // GenericArch
	private Map<SDFGraph, Boolean> feedbackArc;
	/**
	 * Empty until the first optimize call, so getEnable returns null for every name before then.
	 */
	private Map<String, Boolean> enable;

	public SingleProcScheduler(String xmlSource) {
		this.path = xmlSource;
		arch = new GenericArch();
		arch.readFromArchitectureAndProfileXML(xmlSource);
		this.specFileList = new ArrayList<String>(); 
		this.sdfGraphList = new ArrayList<SDFGraph>(); 
		this.graphSchedules = new HashMap<SDFGraph, Map<String, Schedule>>(); 
		this.feedbackArc = new HashMap<SDFGraph, Boolean>();
		this.enable = new HashMap<String, Boolean>();
	}
	
	public Boolean getEnable(String schedulerName) {
		return enable.get(schedulerName);
	}

	/**
	 * Builds a graph with one node per actor and one edge per channel, each edge carrying the port
	 * rates and initial delay. It registers the graph's feedback flag so optimize can look it up.
	 * Any channel with a positive initial delay sets the flag, whether or not that channel lies on
	 * a cycle.
	 */
	public SDFGraph makeSDFGraph(model.app.SDFGraph rawGraph) {
		// 1.
		// read number of nodes and number of edges
		int nodeNum = rawGraph.getActorList().size();
		int edgeNum = rawGraph.getChannelList().size();
		System.out.println(MessageFormat.format("nodeNum[{0}] edgeNum[{1}]",
				nodeNum, edgeNum));
		SDFGraph graph = new SDFGraph(nodeNum, edgeNum);

		//1.5 check if there is feed back arc
		boolean hasFeedBack = rawGraph.getChannelList().stream()
				.anyMatch(channel -> channel.getChanInitDelay().intValue() > 0);
		// 2.
		// read rawactors
		Map<Actor, Node> actorNodeMap = createActorNodeMap(
				rawGraph.getActorList());
		// HashMap order decides the node insertion order, but each node keeps the instance id it
		// was given in actor-list order, starting at 0.
		actorNodeMap.forEach((actor, node) -> {
			graph.addNode(node);
			graph.setName(node, actor.getActorName());
		});
		// 3.
		// read rawchannels
		rawGraph.getChannelList().stream().forEach(channel -> {
			Edge edge = createEdgeBasedOnChannel(channel, actorNodeMap);
			graph.addEdge(edge);
			graph.setName(edge, channel.getChanName());
		});

		feedbackArc.put(graph, hasFeedBack);
		System.out.println(graph.toString());
		return graph;
	}

	private Map<Actor, Node> createActorNodeMap(List<Actor> actorList) {
		int instanceid = 0;
		Map<Actor, Node> actorNodeMap = new HashMap<Actor, Node>();
		for (Actor actor : actorList) {
			SDFNodeWeight weight = new SDFNodeWeight(actor.getActorName(), instanceid++);
			Node node = new Node(weight);
			actorNodeMap.put(actor,node);
		}
		return actorNodeMap;
	}

	private Edge createEdgeBasedOnChannel(Channel channel,
			Map<Actor, Node> actorNodeMap) {
		ActorPort srcPort = channel.getChanSrcPort();
		ActorPort dstPort = channel.getChanDstPort();
		int srcRate = srcPort.getPortRate();
		int dstRate = dstPort.getPortRate();
		int initDelay = channel.getChanInitDelay();

		// Endpoints are found through the actor map, so both actors must come from the same actor
		// list used to build it.
		Node srcNode = actorNodeMap.get(channel.getSrcActor());
		Node dstNode = actorNodeMap.get(channel.getDstActor());

		SDFEdgeWeight weight = new SDFEdgeWeight(srcPort, dstPort, srcRate,
				dstRate, initDelay);

		Edge edge = new Edge(srcNode, dstNode);

		edge.setWeight(weight);

		return edge;
	}

	/**
	 * Does nothing when idx is out of range, or when the graph has no schedule under that name, as
	 * before Run or for a strategy that was not valid.
	 */
	public void saveResult(String schedulerName, int idx) {
		if (graphSchedules != null && sdfGraphList.size() > idx) {
			SDFGraph graph = sdfGraphList.get(idx);
			if (graphSchedules.containsKey(graph) && graphSchedules.get(graph).containsKey(schedulerName)) {
				ResultFile.saveResult(graph, arch, path, specFileList.get(idx),
						graphSchedules.get(graph).get(schedulerName));
			}
		}
	}

	/**
	 * Runs all valid strategies on one bundled benchmark with an empty architecture path and only
	 * prints the report.
	 */
	public static void main(String[] args) {
		SingleProcScheduler scheduler = new SingleProcScheduler("");
		SDF3ReadHandler sdf3ReadHandler = new SDF3ReadHandler();
		model.app.SDFGraph rawGraph = sdf3ReadHandler.makeSDFGraph("benchmarks/x264_SDF_0.xml");
		SDFGraph sdfgraph = scheduler.makeSDFGraph(rawGraph);
		System.out.println(scheduler.optimize(sdfgraph));
	}

	/**
	 * Builds one report block per strategy: the parenthesized schedule with actor names, code
	 * size, per-edge buffer sizes and total buffer cost, followed by a separator line.
	 */
	public String getResult(String schedulerName, SDFGraph g, Schedule sche) {
		String result = MessageFormat.format(""
				+ "Schedule Name: {0}\r\n"
				+ "Schedule: {1}\r\n"
				+ "CODE SIZE: {2}\r\n"
				+ "BUFFER SIZE MAP: {3}\r\n"
				+ "BUFFER COST: {4}\r\n",
				schedulerName,
				sche.toParenthesisString(DIFScheduleUtilities.generateNameMap(g)),
				DIFScheduleUtilities.codeSize(sche),
				BufferUtilities.bufferSizeMap(g, sche).values(),
				BufferUtilities.bufferCost(g, sche)
				);
		result += "-----------------------------------------------------\r\n";
		return result;
	}
	
	/*
	 * Get Schedule strategies from Scheduler enums
	 * Find Valid Scheduler
	 * Generate Schedule for sterategies
	 */
	public String optimize(SDFGraph g) {
		String result = "";
		// Precondition: g came from this instance's makeSDFGraph; otherwise the lookup returns
		// null and unboxing throws.
		boolean feedBack = feedbackArc.get(g);
		// All flags are set before any strategy runs, overwriting those left by the previously
		// optimized graph.
		Arrays.stream(Scheduler.values())
		.forEach(it -> enable.put(it.name, it.isValid(g, feedBack)));
		Map<String, Schedule> schedulelist = new HashMap<String, Schedule>();
		for (Scheduler scheduler : Scheduler.values()) {
			if (enable.get(scheduler.name)) {
				Schedule s = scheduler.instance(g).schedule();
				schedulelist.put(scheduler.name, s);
				result += getResult(scheduler.name, g, s);
			}
		}
		// Replaces any schedules kept from an earlier run on the same graph.
		graphSchedules.put(g, schedulelist);
		return result;
	}
	
	/*
	 * Get filenames from hopes.xml
	 * Relative Path: relativePath + filename
	 */
	public void readFilesFromHopes(String relativePath, String fileName) {
		try {
			File input = new File(fileName);
			SAXBuilder saxBuilder = new SAXBuilder();
			// do not resolve external entities or DTDs
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			//Document: Represents the whole XML Document. Normally a JDOM object.
			Document document = saxBuilder.build(input);
			// The list is replaced only after parsing succeeds; on a read or parse error it keeps
			// its previous content.
			specFileList = new ArrayList<String>(); 

			//Element: Represents individual elements.
			Element rootNode = document.getRootElement();
			Element sdf3filesElement = rootNode.getChild("sdf3files");
			List<Element> sdf3fileElements = sdf3filesElement.getChildren("sdf3file");
			for(Element sdf3file : sdf3fileElements){
				List<Element> modeElements = sdf3file.getChildren("mode");
				for(Element mode : modeElements) {
					String filename = mode.getAttributeValue("file_name");
					// Example: relativePath "specs" and file_name "a.xml" give "specs/a.xml".
					// Every mode of every sdf3file adds one entry.
					this.specFileList.add(relativePath + "/" + filename);
				}
			}
		} catch (JDOMException | IOException e) {
			e.printStackTrace();
		}
	}
}
