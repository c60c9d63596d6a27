package com.syvivia.rms;

/**
 * Stand-in for the SyviVia rms SDK's ConfigInfo (served by no registry): a value the remote service would
 * hand over; this stand-in's remote service hands over none.
 */
public class ConfigInfo {
}
