package o

/** A model of one list item; RecipientModel is one. */
interface ItemModel
