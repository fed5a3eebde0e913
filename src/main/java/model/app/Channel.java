/*
 * A read-only SDF edge from a source actor's port to a destination actor's port, with a count of
 * initial tokens.
 */
package model.app;

public class Channel {
	private String chanName;
	private Actor srcActor;
	private ActorPort chanSrcPort;
	private Actor dstActor;
	private ActorPort chanDstPort;
	private Integer chanInitDelay; // initial tokens

	public Channel(String chanName, Actor srcActor, ActorPort chanSrcPort, Actor dstActor, ActorPort chanDstPort,
			Integer chanInitDelay) {
		this.chanName = chanName;
		this.srcActor = srcActor;
		this.chanSrcPort = chanSrcPort;
		this.dstActor = dstActor;
		this.chanDstPort = chanDstPort;
		this.chanInitDelay = chanInitDelay;
	}

	public String getChanName() {
		return chanName;
	}

	public Actor getSrcActor() {
		return srcActor;
	}

	public ActorPort getChanSrcPort() {
		return chanSrcPort;
	}

	public Actor getDstActor() {
		return dstActor;
	}

	public ActorPort getChanDstPort() {
		return chanDstPort;
	}

	/**
	 * Boxed; isDeadlockFree unboxes it as the channel's starting token count, so it must not be
	 * null there. SDF3ReadHandler gives 0 when the attribute is missing.
	 */
	public Integer getChanInitDelay() {
		return chanInitDelay;
	}
}
