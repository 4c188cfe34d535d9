"""Unpacks each AAR: its res/, AndroidManifest.xml and R.txt into AARS/<name>/ (for the resource link in
app/prepare.py), and the classes of its classes.jar and libs/*.jar into CLASSES (this module's jar).

usage: unpack.py AAR_FILES_DIR AARS_DIR CLASSES_DIR
"""
import io, os, shutil, sys, zipfile

aar_files, aars, classes = sys.argv[1:4]
shutil.rmtree(aars, ignore_errors=True)
for name in sorted(os.listdir(aar_files)):
    if not name.endswith(".aar"):
        continue
    dest = os.path.join(aars, name[:-4])
    with zipfile.ZipFile(os.path.join(aar_files, name)) as aar:
        for entry in aar.namelist():
            if entry.startswith("res/") or entry in ("AndroidManifest.xml", "R.txt"):
                aar.extract(entry, dest)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for member in jar.namelist():
                        if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                            jar.extract(member, classes)
