/*
 * Holds an SDF graph as actor and channel lists, with actors matched by identity. repetitions
 * solves the balance equations by spreading whole firing counts along the channels and then
 * dividing by their common divisor. isConsistent asks whether it succeeds, and isDeadlockFree
 * simulates one period with those counts.
 */
package model.app;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDFGraph {
	private List<Actor> actorList;
	private List<Channel> channelList;

	public SDFGraph(List<Actor> actorList, List<Channel> channelList) {
		this.actorList = actorList;
		this.channelList = channelList;
	}

	public List<Actor> getActorList() {
		return actorList;
	}

	public List<Channel> getChannelList() {
		return channelList;
	}

	// The balance equations have a positive integer solution.
	public boolean isConsistent() {
		return repetitions() != null;
	}

	// One period, every actor fired its repetitions, runs from the channels' initial tokens.
	public boolean isDeadlockFree() {
		// left is null for an inconsistent graph, so isConsistent must hold before this is called.
		Map<Actor, Long> left = repetitions();
		Map<Channel, Integer> tokens = new HashMap<>();
		channelList.forEach(channel -> tokens.put(channel, channel.getChanInitDelay()));
		for (boolean fired = true; fired;) {
			fired = false;
			for (Actor actor : actorList) {
				// An actor can fire when it has firings left and every input channel holds at
				// least its consumption rate.
				if (left.get(actor) > 0 && channelList.stream().noneMatch(channel -> channel.getDstActor() == actor
						&& tokens.get(channel) < channel.getChanDstPort().getPortRate())) {
					channelList.forEach(channel -> {
						if (channel.getDstActor() == actor) {
							tokens.merge(channel, -channel.getChanDstPort().getPortRate(), Integer::sum);
						}
						if (channel.getSrcActor() == actor) {
							tokens.merge(channel, channel.getChanSrcPort().getPortRate(), Integer::sum);
						}
					});
					left.merge(actor, -1L, Long::sum);
					fired = true;
				}
			}
		}
		// For a 2 b 1 0, b 1 a 2 2 the counts are a=1, b=2; a fires on the 2 initial tokens, then
		// b fires twice, so every count reaches 0. With 1 initial token nothing fires.
		return left.values().stream().allMatch(count -> count == 0);
	}

	// The smallest repetitions that balance every channel (source rate x source's repetitions =
	// destination rate x destination's repetitions), or null when none do.
	private Map<Actor, Long> repetitions() {
		Map<Actor, Long> repetitions = new HashMap<>();
		for (Actor actor : actorList) {
			// Only an actor not yet reached starts at 1; the actorList.size() passes let counts
			// cross paths of any length whatever the channel order.
			repetitions.putIfAbsent(actor, 1L);
			// spread along the channels, scaling all counts so that each new one is whole
			for (int pass = 0; pass < actorList.size(); pass++) {
				for (Channel channel : channelList) {
					Long src = repetitions.get(channel.getSrcActor());
					Long dst = repetitions.get(channel.getDstActor());
					int srcRate = channel.getChanSrcPort().getPortRate();
					int dstRate = channel.getChanDstPort().getPortRate();
					if ((src == null) != (dst == null)) {
						long tokens = src == null ? dst * dstRate : src * srcRate;
						long rate = src == null ? srcRate : dstRate;
						// With a=1 and rates 2 and 3: tokens 2, rate 3, scale 3, so a becomes 3
						// and the new count is 2*3/3 = 2.
						long scale = rate / gcd(tokens, rate);
						repetitions.replaceAll((counted, count) -> count * scale);
						repetitions.put(src == null ? channel.getSrcActor() : channel.getDstActor(), tokens * scale / rate);
					}
				}
			}
		}
		// Catches channels whose ends were both reached by other paths, e.g. a=b=c=1 against a
		// channel a 1 c 2, where 1 != 2.
		if (!channelList.stream().allMatch(channel -> repetitions.get(channel.getSrcActor())
				* channel.getChanSrcPort().getPortRate() == repetitions.get(channel.getDstActor())
				* channel.getChanDstPort().getPortRate())) {
			return null;
		}
		// Reducing from 0 works because gcd(0, x) = x.
		long gcd = repetitions.values().stream().reduce(0L, SDFGraph::gcd);
		repetitions.replaceAll((counted, count) -> count / gcd);
		return repetitions;
	}

	private static long gcd(long a, long b) {
		return b == 0 ? a : gcd(b, a % b);
	}
}
