// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location {
	public double x;
	public Location(double x) { this.x = x; }
}
