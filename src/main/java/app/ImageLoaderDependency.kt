package app

/** A collaborator handed to [ImageLoader] when an injector builds it. */
interface ImageLoaderDependency
