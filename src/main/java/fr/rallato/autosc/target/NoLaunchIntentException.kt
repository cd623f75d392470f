package fr.rallato.autosc.target

/**
 * For analytics usage only.
 */
class NoLaunchIntentException : Exception("NoLaunchIntentForPackage")
