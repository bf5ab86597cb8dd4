#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Maven leaves AARs off the class path and Debian's aapt (v1) reads neither API 30+ framework
entries nor AAPT2-only syntax, so this step:
  1. unpacks each AAR's classes into target/classes (test AARs into target/test-classes);
  2. copies each AAR's res/ and rewrites the AAPT2-only syntax that aapt v1 rejects;
  3. builds a small framework supplement: the android: entries (API 30-35) that the resources use
     and framework-res.apk (API 29) lacks, with their real ids read from android-all;
  4. runs aapt: R.java for the app and every library package, and the resources apk;
  5. writes Robolectric's test_config.properties.
Usage: prepare.py <basedir> <android-all jar>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, android_all = sys.argv[1], sys.argv[2]
T = os.path.join(base, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(base, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(base, "src/main/res")


def unpack(aar_dir, out, work):
    libs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(work, name)
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs/*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(out)
        libs.append(d)
    return libs


def read(p):
    with open(p, encoding="utf-8") as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w", encoding="utf-8") as f:
        f.write(s)


# nothing to do when no input changed since the last run
inputs = [__file__, MANIFEST] + glob.glob(os.path.join(T, "*aars/*.aar")) + \
    [os.path.join(r, f) for r, _, fs in os.walk(APP_RES) for f in fs]
stamp_file, stamp = os.path.join(T, "prepare.stamp"), str(sorted((p, os.path.getmtime(p)) for p in inputs))
if os.path.exists(stamp_file) and read(stamp_file) == stamp and os.path.exists(os.path.join(T, "classes/androidx")) \
        and os.path.exists(os.path.join(T, "test-classes/androidx")):
    sys.exit(0)

os.makedirs(os.path.join(T, "classes"), exist_ok=True)
os.makedirs(os.path.join(T, "test-classes"), exist_ok=True)
libs = unpack(os.path.join(T, "aars"), os.path.join(T, "classes"), os.path.join(T, "aar"))
unpack(os.path.join(T, "test-aars"), os.path.join(T, "test-classes"), os.path.join(T, "test-aar"))

# 2. library resources, rewritten for aapt v1
libres_root = os.path.join(T, "libres")
shutil.rmtree(libres_root, ignore_errors=True)
res_dirs, packages = [], []
for d in libs:
    m = os.path.join(d, "AndroidManifest.xml")
    pkg = re.search(r'package="([^"]+)"', read(m)).group(1) if os.path.exists(m) else None
    if pkg and pkg not in packages:
        packages.append(pkg)
    if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
        dst = os.path.join(libres_root, os.path.basename(d))
        shutil.copytree(os.path.join(d, "res"), dst)
        res_dirs.append(dst)

xml_files = [f for r in res_dirs for f in glob.glob(os.path.join(r, "*/*.xml"))]
macros = {}
for f in xml_files:
    if "/values" in f:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(f)):
            macros[name] = value
for f in xml_files:
    s = t = read(f)
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
    s = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", s)
    s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
    s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
               r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
    if s != t:
        write(f, s)

# forward references to @id/x: one values file declares every referenced id
all_xml = xml_files + glob.glob(os.path.join(APP_RES, "*/*.xml"))
ids = set()
for f in all_xml:
    ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_]+)"', read(f)))
ids_dir = os.path.join(T, "res-ids")
write(os.path.join(ids_dir, "values/ids.xml"),
      "<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")

# 3. framework supplement
dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
have = set(re.findall(r"android:([a-z]+/[A-Za-z0-9_.]+):", dump))
used = set()
for f in all_xml:
    s = read(f)
    used.update("attr/" + a for a in re.findall(r"\bandroid:([A-Za-z0-9_]+)\s*=", s))
    used.update("attr/" + a for a in re.findall(r'name="android:([A-Za-z0-9_]+)"', s))
    used.update("attr/" + a for a in re.findall(r"\?android:(?:attr/)?([A-Za-z0-9_]+)", s))
    used.update(t + "/" + n for t, n in re.findall(r"@android:([a-z]+)/([A-Za-z0-9_.]+)", s))
missing = sorted(u for u in used if u not in have)
values, public = [], []
consts = {}
for rtype in sorted({m.split("/")[0] for m in missing}):
    out = subprocess.run(["javap", "-cp", android_all, "-constants", f"android.R${rtype}"],
                         capture_output=True, text=True).stdout
    consts[rtype] = dict(re.findall(r"static final int (\w+) = (-?\d+);", out))
DECL = {
    "attr": '<attr name="{n}" format="reference|color|boolean|dimension|float|integer|string|fraction"/>',
    "color": '<color name="{n}">#ff808080</color>', "dimen": '<dimen name="{n}">0dp</dimen>',
    "string": '<string name="{n}">{n}</string>', "style": '<style name="{n}"/>',
    "integer": '<integer name="{n}">0</integer>', "bool": '<bool name="{n}">false</bool>',
    "drawable": '<drawable name="{n}">#00000000</drawable>', "id": '<item type="id" name="{n}"/>',
}
for m in missing:
    rtype, name = m.split("/")
    key = name.replace(".", "_")
    if rtype in DECL and key in consts.get(rtype, {}):
        values.append("  " + DECL[rtype].format(n=name))
        public.append(f'  <public type="{rtype}" name="{name}" id="0x{int(consts[rtype][key]) & 0xffffffff:08x}"/>')
sup = os.path.join(T, "framework-supplement")
shutil.rmtree(sup, ignore_errors=True)
write(os.path.join(sup, "res/values/values.xml"), "<resources>\n" + "\n".join(values) + "\n</resources>\n")
write(os.path.join(sup, "res/values/public.xml"), "<resources>\n" + "\n".join(public) + "\n</resources>\n")
write(os.path.join(sup, "AndroidManifest.xml"), '<manifest package="android"/>\n')
subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(sup, "AndroidManifest.xml"),
                "-S", os.path.join(sup, "res"), "-F", os.path.join(sup, "supplement.apk")], check=True)

# 4. R and the resources apk
gen = os.path.join(T, "generated-sources/r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-S", APP_RES]
for r in res_dirs + [ids_dir]:
    cmd += ["-S", r]
cmd += ["-I", os.path.join(sup, "supplement.apk"), "-I", FRAMEWORK, "-J", gen,
        "--extra-packages", ":".join(packages), "-F", os.path.join(T, "resources.ap_")]
aapt = subprocess.run(cmd, capture_output=True, text=True)
# aapt warns for every lookup of an id that the supplement, not framework-res, holds
print("\n".join(l for l in (aapt.stdout + aapt.stderr).splitlines()
                if "ResourceType W" not in l and "Package not found" not in l))
if aapt.returncode:
    sys.exit(aapt.returncode)

# 5. Robolectric's test config
write(os.path.join(T, "generated-test-resources/com/android/tools/test_config.properties"),
      f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={os.path.join(T, 'resources.ap_')}\n"
      "android_custom_package=com.dallanix.app\n")
write(stamp_file, stamp)
