package me.garrotor.app.bean;

/**
 * Bean created with the application. Nothing in the program calls it yet.
 */
public class PerformanceController {
}
