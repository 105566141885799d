// Stand-in for FTB Chunks' Protection kinds (only block editing is checked here).
package dev.ftb.mods.ftbchunks.api;

public enum Protection { EDIT_BLOCK }
