// Stand-in for the Minecraft server: the Bukkit API's error for a file that is not valid YAML.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
