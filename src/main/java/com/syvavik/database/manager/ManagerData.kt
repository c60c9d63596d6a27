package com.syvavik.database.manager

/**
 * The name PantryServiceDatabase gives the managersdata entity.
 */
typealias ManagerData = ManagerDataEntity
