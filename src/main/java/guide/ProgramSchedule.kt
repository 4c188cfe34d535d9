package guide

/** The program-guide library's schedule cell under its library name; the tree holds it renamed as CyneRenSchedule. */
typealias ProgramSchedule<T> = guide.schedule.CyneRenSchedule<T>
