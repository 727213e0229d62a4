// Stand-in for the PermissionsEx plug-in: holds the one PermissionManager.
package ru.tehkode.permissions.bukkit;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx
{
    private static final PermissionManager manager = new PermissionManager();

    public static PermissionManager getPermissionManager()
    {
        return manager;
    }
}
