/*
 * Builds Actors and their ActorPorts from the actor elements first, keeping both in maps keyed by
 * name. It then resolves each channel's actor and port names through those maps into a Channel.
 * Only the first sdf element under applicationGraph is read, and list order follows file order.
 */
package model.app.handler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.app.Actor;
import model.app.ActorPort;
import model.app.Channel;
import model.app.SDFGraph;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

// Reads the actors, ports and channels of an SDF3 application graph.
public class SDF3ReadHandler {

	// A file that cannot be read gives the graph read so far.
	public SDFGraph makeSDFGraph(String fileName) {
		List<Actor> actorList = new ArrayList<Actor>();
		List<Channel> channelList = new ArrayList<Channel>();
		try {
			// getChild gives the first matching child, or null when there is none.
			Element sdf = new SAXBuilder().build(new File(fileName)).getRootElement()
					.getChild("applicationGraph").getChild("sdf");
			Map<String, Actor> actors = new HashMap<String, Actor>();
			Map<String, ActorPort> ports = new HashMap<String, ActorPort>(); // keyed by "actor.port"
			for (Element actorElement : sdf.getChildren("actor")) {
				Actor actor = new Actor(actorElement.getAttributeValue("name"));
				actorList.add(actor);
				actors.put(actor.getActorName(), actor);
				// The actor.port key lets two actors share a port name: port o0 of actor a is
				// stored as "a.o0". The rate must parse as an int.
				actorElement.getChildren("port").forEach(port -> ports.put(actor.getActorName() + "."
						+ port.getAttributeValue("name"), new ActorPort(Integer.parseInt(port.getAttributeValue("rate")))));
			}
			for (Element channel : sdf.getChildren("channel")) {
				String src = channel.getAttributeValue("srcActor");
				String dst = channel.getAttributeValue("dstActor");
				// An unknown actor or port name puts null into the Channel; a missing
				// initialTokens attribute reads as "0".
				channelList.add(new Channel(channel.getAttributeValue("name"),
						actors.get(src), ports.get(src + "." + channel.getAttributeValue("srcPort")),
						actors.get(dst), ports.get(dst + "." + channel.getAttributeValue("dstPort")),
						Integer.valueOf(channel.getAttributeValue("initialTokens", "0"))));
			}
		} catch (JDOMException | IOException e) {
			e.printStackTrace();
		}
		return new SDFGraph(actorList, channelList);
	}
}
