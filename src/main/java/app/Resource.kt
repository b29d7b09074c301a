package app

/** The resource a ResourceTask holds; no caller reads a member of it. */
class Resource
