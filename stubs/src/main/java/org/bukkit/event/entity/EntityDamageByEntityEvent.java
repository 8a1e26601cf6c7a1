// Stand-in for the Bukkit API's EntityDamageByEntityEvent: only the members that Bow calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent {
	private final Entity damager;
	private final Entity entity;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee) {
		this.damager = damager;
		this.entity = damagee;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return entity;
	}
}
