#!/usr/bin/env python3
"""Unpacks the AAR dependencies and runs Debian's aapt over src/main/res and theirs.

Called by exec-maven-plugin in generate-sources: aapt.py <basedir> <target dir>.
Classes of main-scope AARs go to target/classes, of test-scope AARs to target/test-classes;
aapt writes R to target/generated-sources/r and the resources to target/resources.ap_.
"""
import os, re, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar_dir, classes_dir, res_root, packages, res_dirs, skip=()):
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar") or name in skip:
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            names = aar.namelist()
            for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                with zipfile.ZipFile(aar.open(jar)) as classes:
                    classes.extractall(classes_dir)
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res:
                continue
            package = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode()).group(1)
            packages.append(package)
            out = os.path.join(res_root, name[:-4])
            for entry in res:
                data = aar.read(entry)
                if entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    if "/values" in entry:
                        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                        text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
                    else:
                        text = text.replace('"@id/', '"@+id/')
                    data = text.encode("utf-8")
                path = os.path.join(out, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)
            res_dirs.append(os.path.join(out, "res"))


packages, res_dirs = [], []
main_aars = os.path.join(target, "aars", "main")
unpack(main_aars, os.path.join(target, "classes"), os.path.join(target, "aar-res"), packages, res_dirs)
if os.path.isdir(os.path.join(target, "aars", "test")):  # the test scope repeats the main AARs: skip those
    unpack(os.path.join(target, "aars", "test"), os.path.join(target, "test-classes"),
           os.path.join(target, "aar-res"), packages, res_dirs, set(os.listdir(main_aars)))

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
       "-S", os.path.join(base, "src", "main", "res")]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(sorted(set(packages))),
        "-J", gen, "-F", os.path.join(target, "resources.ap_")]
sys.exit(subprocess.call(cmd))
