/*
 * An actor known only by its name; SDFGraph matches actors by identity, not by name.
 */
package model.app;

public class Actor {
	private String actorName;

	public Actor(String actorName) {
		this.actorName = actorName;
	}

	public String getActorName() {
		return actorName;
	}
}
