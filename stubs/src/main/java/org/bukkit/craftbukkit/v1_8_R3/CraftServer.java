// Stand-in for the 1.8.8 server (CraftBukkit): it loads one plug-in as a server does, fires arrow
// hits at it and prints what the console and each player get.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftServer implements Server, PluginManager, BukkitScheduler {
	private final List<Player> players = new ArrayList<Player>();
	private final World world = () -> players;
	private final ConsoleCommandSender console = message -> System.out.println(message);
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private JavaPlugin plugin;

	/** java -jar stubs.jar BUILD PLUGIN [shooter:target:damage[:permission...]]... in the server folder. */
	public static void main(String[] args) throws Exception {
		CraftServer server = start(new File("."), args[0], new File(args[1]));
		for (int i = 2; i < args.length; i++) {
			server.hit(args[i]);
		}
		server.disablePlugin(server.plugin);
	}

	/** Starts the server of a build in a folder, with the plug-in jar or classes folder enabled. */
	public static CraftServer start(File folder, String build, File jar) throws Exception {
		CraftServer server = (CraftServer) Class.forName("org.bukkit.craftbukkit." + build + ".CraftServer")
				.getConstructor().newInstance();
		Bukkit.setServer(server);
		server.load(folder, jar);
		return server;
	}

	private void load(File folder, File jar) throws Exception {
		// The plug-in's own classes come from its jar before the server's, as if nothing else held them.
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader);
		try {
			plugin.setEnabled(true);
		} catch (Throwable e) {
			System.out.println("Error occurred while enabling " + description.getName());
			e.printStackTrace(System.out);
			disablePlugin(plugin);
		}
	}

	/** The named player, made on first use with 20 health, 10 blocks along from the one before. */
	public CraftPlayer getPlayer(String name) {
		for (Player p : players) {
			if (p.getName().equals(name)) {
				return (CraftPlayer) p;
			}
		}
		CraftPlayer p = new CraftPlayer(name, world, players.size() * 10);
		players.add(p);
		return p;
	}

	/** A hit shooter:target:damage[:permission...]: an arrow of the shooter's hits the target, who holds the permissions. */
	public void hit(String hit) throws Exception {
		String[] part = hit.split(":");
		Arrow arrow = arrow(getPlayer(part[0]));
		CraftPlayer target = getPlayer(part[1]);
		target.permissions = new HashSet<String>(Arrays.asList(part).subList(3, part.length));
		hit(arrow, target, Double.parseDouble(part[2]));
	}

	/** Fires the damage event, takes the damage off a player target, then runs the tasks scheduled, on this thread. */
	public void hit(Entity damager, Entity target, double damage) throws Exception {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target);
		for (Listener listener : listeners) {
			for (Method m : listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.invoke(listener, event);
				}
			}
		}
		if (target instanceof CraftPlayer) {
			((CraftPlayer) target).health = Math.max(0, ((CraftPlayer) target).health - damage);
		}
		for (Runnable task : tasks) {
			task.run();
		}
		tasks.clear();
	}

	public static Arrow arrow(ProjectileSource shooter) {
		return new Arrow() {
			public ProjectileSource getShooter() {
				return shooter;
			}

			public Location getLocation() {
				return null;
			}
		};
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled()) {
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		listeners.add(listener);
	}

	/** Disables the plug-in and drops its listeners, so that no event reaches it any more. */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		listeners.clear();
	}

	/** Runs the task on the server's thread once the hit that scheduled it has done its damage. */
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(task);
		return new BukkitTask() {
		};
	}
}
