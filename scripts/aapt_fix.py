"""Makes a library's res/ folder readable by Debian's aapt v1: expands <macro> references, lets layouts name ids before they define them, writes <id> tags
as <item type="id"> and percentages as fraction items, drops the format that a library gives an android: attribute and the attributes that a
declare-styleable lists twice; android: attributes newer than API 29 are dropped."""
import os, re, sys

# Attributes newer than API 29 that library code reads through R.styleable (ColorStateListItem_android_lStar):
# aapt drops them, so they are put back into the generated R classes, at their public framework ids.
NEWER = {"ColorStateListItem": {"lStar": 0x01010647}}


def fix_r(folder):
    for d, _, fs in os.walk(folder):
        for f in fs:
            path = os.path.join(d, f)
            text = open(path, encoding="utf-8").read()
            for styleable, attrs in NEWER.items():
                m = re.search(r"int\[\] %s = \{([^}]*)\};" % styleable, text)
                if not m:
                    continue
                ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
                new = sorted(ids + list(attrs.values()))
                index = lambda m2: "%s_%s = %d;" % (styleable, m2.group(1), new.index(ids[int(m2.group(2))]))
                text = re.sub(r"%s_(\w+) = (\d+);" % styleable, index, text)
                text = text.replace(m.group(0), "int[] %s = {\n            %s\n        };" % (
                    styleable, ", ".join("0x%08x" % i for i in new)))
                for name, value in attrs.items():
                    text = text.replace("int[] %s = {" % styleable, "int %s_android_%s = %d;\n        public static final int[] %s = {" % (
                        styleable, name, new.index(value), styleable), 1)
            open(path, "w", encoding="utf-8").write(text)


if sys.argv[1] == "--r":
    fix_r(sys.argv[2])
    sys.exit()
root = sys.argv[1]
known = set(open(sys.argv[2]).read().split())  # the android: attributes that framework-res (API 29) has
macros = {}
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
for path in files:
    text = open(path, encoding="utf-8").read()
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
        macros[name] = value.strip()
for path in files:
    text = open(path, encoding="utf-8").read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(5):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)

    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    unknown = lambda m: m.group(0) if m.group(1) in known else ""
    new = re.sub(r'<attr name="android:(\w+)"\s*/>', unknown, new)
    new = re.sub(r'<item name="android:(\w+)">[^<]*</item>', unknown, new)
    new = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known | {"id"} else "", new)
    if "/layout" in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
