#!/usr/bin/env python3
"""Writes an R class for each AAR's package, holding only the symbols of that AAR's R.txt,
with the values of the app's final table (target/R.txt). Usage: gen-lib-r.py AAR_DIR APP_R_TXT OUT_DIR"""
import collections, glob, os, re, sys

aar_dir, app_r, out = sys.argv[1:4]
values = {}
for line in open(app_r):
    parts = line.split(' ', 3)
    if len(parts) == 4:
        values[(parts[1], parts[2])] = (parts[0], parts[3].strip())

done = set()
for lib in sorted(glob.glob(os.path.join(aar_dir, '*'))):
    rtxt, man = os.path.join(lib, 'R.txt'), os.path.join(lib, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.getsize(rtxt) and os.path.isfile(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg in done or pkg == 'res':
        continue
    done.add(pkg)
    types = collections.OrderedDict()
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            types.setdefault(parts[1], []).append((parts[2],) + values[(parts[1], parts[2])])
    body = []
    for t, fields in types.items():
        body.append('  public static final class %s {' % t)
        for name, jt, v in fields:
            if jt == 'int[]':
                body.append('    public static final int[] %s = %s;' % (name, v))
            else:
                body.append('    public static int %s = %s;' % (name, v))
        body.append('  }')
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n%s\n}\n' % (pkg, '\n'.join(body)))
