// Stand-in for the game: the hostile mobs a villager avoids, named only.
package unnamed;

class Zombie {
}

class Evoker {
}

class Vindicator {
}

class Vex {
}

class Pillager {
}

class Illusioner {
}

class Ravager {
}
