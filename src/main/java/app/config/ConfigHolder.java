/*
 * Builds one ModuleGroup when the class loads, lets ConfigSetup fill it in, and only then
 * publishes it as config.
 */
package app.config;

import modules.ModuleGroup;

public abstract class ConfigHolder
{
    public static final ModuleGroup config;

    static {
        ModuleGroup moduleGroup = new ModuleGroup(false);
        ConfigSetup.INSTANCE.invoke(moduleGroup);
        config = moduleGroup;
    }
}
